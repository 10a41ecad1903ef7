package ads;

import kotlin.jvm.functions.Function1;

/** The transform for joined log lines: names an ad by its identity hash (the one kind used, 2). */
public final class IdentityHexTransform implements Function1 {
    public final int kind;

    public IdentityHexTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        return ObjectIdUtil.identityHex(item);
    }
}
