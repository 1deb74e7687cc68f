package com.evlaza.upiint.schema;

/**
 * Told the state of a credential capture (e.g. BACK when the user leaves the PIN screen).
 */
public interface IStateListener {

	void getState(State state);
}
