/*
 * Bundles many boolean state updates into one callback type. Most kinds write false or true
 * directly, three flip the current value, and kinds 0 and 4 go through
 * MainActivityScreens.setFlagEnabled.
 */
package com.solrabex.app;

import androidx.compose.runtime.MutableState;

/**
 * Zero-argument callback that sets, clears or toggles a boolean [MutableState];
 * [kind] selects the action.
 */
public final class BooleanStateAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    /**
     * Kinds 1, 2, 5, 8, 10, 12, 13, 14 and any unlisted value set false; 3, 6 and 15 set true; 7,
     * 9 and 11 toggle.
     */
    public final int kind;
    public final MutableState state;

  public BooleanStateAction(MutableState state, int kind) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public final kotlin.Unit invoke() {
    switch (this.kind) {
      case 0:
        // Routed through setFlagEnabled rather than setValue, so whatever that helper does happens
        // only for kinds 0 and 4.
        MainActivityScreens.setFlagEnabled(this.state, false);
        return kotlin.Unit.INSTANCE;
      case 1:
        this.state.setValue(false);
        return kotlin.Unit.INSTANCE;
      case 2:
        this.state.setValue(false);
        return kotlin.Unit.INSTANCE;
      case 3:
        this.state.setValue(true);
        return kotlin.Unit.INSTANCE;
      case 4:
        MainActivityScreens.setFlagEnabled(this.state, true);
        return kotlin.Unit.INSTANCE;
      case 5:
        this.state.setValue(false);
        return kotlin.Unit.INSTANCE;
      case 6:
        this.state.setValue(true);
        return kotlin.Unit.INSTANCE;
      case 7:
        // Reads and then writes; the stored value must be a non-null Boolean or the unboxing
        // throws.
        this.state.setValue(!((Boolean) this.state.getValue()).booleanValue());
        return kotlin.Unit.INSTANCE;
      case 8:
        this.state.setValue(false);
        return kotlin.Unit.INSTANCE;
      case 9:
        this.state.setValue(!((Boolean) this.state.getValue()).booleanValue());
        return kotlin.Unit.INSTANCE;
      case 10:
        this.state.setValue(false);
        return kotlin.Unit.INSTANCE;
      case 11:
        this.state.setValue(!((Boolean) this.state.getValue()).booleanValue());
        return kotlin.Unit.INSTANCE;
      case 12:
        this.state.setValue(false);
        return kotlin.Unit.INSTANCE;
      case 13:
        this.state.setValue(false);
        return kotlin.Unit.INSTANCE;
      case 14:
        this.state.setValue(false);
        return kotlin.Unit.INSTANCE;
      case 15:
        this.state.setValue(true);
        return kotlin.Unit.INSTANCE;
      // Also catches negative and out-of-range kinds, so an unknown kind clears the flag.
      default:
        this.state.setValue(false);
        return kotlin.Unit.INSTANCE;
    }
  }
}
