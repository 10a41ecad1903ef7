package U5;

import ads.ObjectIdUtil;

import kotlin.jvm.functions.Function1;

/** The transform for joined log lines: names an ad by its identity hash (the one kind used, 2). */
public final class p_2 implements Function1 {
    public final int kind;

    public p_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        return ObjectIdUtil.identityHex(item);
    }
}
