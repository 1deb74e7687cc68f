/*
 * Wraps a Kotlin zero-argument function that, when invoked, sets a shared BooleanRef to false, so
 * any holder of the same reference sees the reset.
 */
package com.cysazo.srvtuniversalsdk.managers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;

public final class ResetFlagAction extends Lambda implements Function0 {
    public final BooleanRef flag;
    @Override
    public Object invoke() {
        flag.element = false;
        return Unit.INSTANCE;
    }
    public ResetFlagAction(BooleanRef flag) {
        super(0);
        this.flag = flag;
    }
}
