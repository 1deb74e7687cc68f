package com.cysazo.srvtuniversalsdk.managers;

import unnamed.LambdaBase;
import unnamed.NoArgFunction;
import unnamed.Refs;
import unnamed.UnitValue;

/**
 * Sets false rather than toggling, so running it more than once still leaves the flag cleared.
 */
public final class ClearFlagCallback extends LambdaBase implements NoArgFunction {
    public final Refs.FlagRef $flag;

    public ClearFlagCallback(Refs.FlagRef flagRef) {
        super(0);
        this.$flag = flagRef;
    }

    // Resets the shared flag.
    @Override
    public Object invoke() {
        this.$flag.value = false;
        return UnitValue.INSTANCE;
    }
}
