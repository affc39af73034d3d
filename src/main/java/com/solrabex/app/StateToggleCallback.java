package com.solrabex.app;

import androidx.compose.runtime.MutableState;

import com.solrabex.app.data.model.NotificationItem;

import java.util.List;

/**
 * Single-argument callback over one [MutableState]: stores a boolean, toggles the
 * stored boolean, or returns the id of the notification at the given index.
 */
public final class StateToggleCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final MutableState state;

  public StateToggleCallback(MutableState mutableState, int i) {
    this.kind = i;
    this.state = mutableState;
  }

  @java.lang.Override
  public final java.lang.Object invoke(java.lang.Object obj) {
    switch (this.kind) {
      case 0:
        // Kind 0 stores the argument, while kinds 1 and 2 ignore its value and flip the stored
        // one.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        this.state.setValue(Boolean.valueOf(booleanValue));
        return kotlin.Unit.INSTANCE;
      case 1:
        ((Boolean) obj).booleanValue();
        // The argument is still unboxed first, so a null or non-Boolean throws before the flip.
        MutableState mutableState = this.state;
        mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
        return kotlin.Unit.INSTANCE;
      case 2:
        ((Boolean) obj).booleanValue();
        MutableState mutableState2 = this.state;
        mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
        return kotlin.Unit.INSTANCE;
      default:
        // The state must hold a List of NotificationItem; an index outside it throws
        // IndexOutOfBoundsException.
        return ((NotificationItem) ((List) this.state.getValue()).get(((Integer) obj).intValue())).getId();
    }
  }
}
