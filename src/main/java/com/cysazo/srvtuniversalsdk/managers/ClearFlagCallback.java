/*
 * A zero-argument Kotlin function that writes false into a Ref.BooleanRef it shares with whoever
 * created it.
 */
package com.cysazo.srvtuniversalsdk.managers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;

public final class ClearFlagCallback extends Lambda implements Function0 {
    public final Ref.BooleanRef flag;

    public ClearFlagCallback(Ref.BooleanRef flagRef) {
        // Arity 0, matching Function0.
        super(0);
        this.flag = flagRef;
    }

    // Resets the shared flag.
    @Override
    public Object invoke() {
        this.flag.element = false;
        return Unit.INSTANCE;
    }
}
