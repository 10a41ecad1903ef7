/*
 * Turns a Bitmap into JPEG bytes, lowering the quality in steps until the result fits in 32 KB,
 * and can recycle the source afterwards.
 */
package com.galvitia.dailyhealthcn;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Bitmap 与 byte 数组之间的转换工具。 */
public final class Util {
    public static final Util INSTANCE = new Util();

    private Util() {}

    /**
     * 将 Bitmap 压缩为 JPEG byte 数组，超过 32KB 时逐步降低压缩质量。
     *
     * @param bmp       要转换的 Bitmap
     * @param needRecycle 是否需要回收 Bitmap
     * @return 转换后的 byte 数组
     */
    public final byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        Intrinsics.checkNotNullParameter(bmp, "bmp");
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        // 初始压缩质量为80，然后逐步降低
        int quality = 80;
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);

        // 当目标输出大小大于限制时，降低压缩质量
        byte[] byteArray = output.toByteArray();
        // Quality goes 80, 70, and so on down to 10, then 0; after the pass at 0 the loop stops,
        // so there are at most eight retries and the result can still exceed 32768 bytes.
        while (byteArray.length > 32 * 1024 && quality > 5) { // 32KB 限制
            output.reset();
            quality -= 10;
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
            byteArray = output.toByteArray();
        }

        if (needRecycle) {
            // Once the bitmap is recycled, the caller must not use it again.
            bmp.recycle();
        }

        return byteArray;
    }
}
