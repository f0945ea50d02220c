/*
 * NotificationCompat extender that sets one fixed color on every builder passed to extend.
 */
package com.ixvimex.photo.image.resize.cut.tools.services;

import androidx.core.app.NotificationCompat;

import java.math.BigInteger;

public final class NotificationColorizer implements NotificationCompat.Extender {
    public static final NotificationColorizer INSTANCE = new NotificationColorizer();

    @Override
    public final NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        // BigInteger.intValue keeps the low 32 bits, so this eight-digit hex value avoids int
        // overflow.
        builder.setColor(new BigInteger("FFFF0000", 16).intValue());
        return builder;
    }
}
