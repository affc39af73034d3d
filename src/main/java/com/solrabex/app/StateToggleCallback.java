/*
 * Single-argument callback whose kind decides how the argument and the shared state are used;
 * kinds 0 to 2 return Unit and every other kind returns a notification id.
 */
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

  public StateToggleCallback(MutableState state, int kind) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public final Object invoke(Object argument) {
    // Kinds 1 and 2 behave identically.
    switch (this.kind) {
      case 0:
        boolean booleanValue = ((Boolean) argument).booleanValue();
        this.state.setValue(Boolean.valueOf(booleanValue));
        return kotlin.Unit.INSTANCE;
      case 1:
        ((Boolean) argument).booleanValue();
        // The argument is unboxed but otherwise ignored, so a non-Boolean argument still throws
        // ClassCastException before the flip.
        this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
        return kotlin.Unit.INSTANCE;
      case 2:
        ((Boolean) argument).booleanValue();
        this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
        return kotlin.Unit.INSTANCE;
      default:
        // Treats the argument as a list index: with three items, 1 yields the second item's id. An
        // index outside the list throws, and the state must hold a List of NotificationItem.
        return ((NotificationItem) ((List) this.state.getValue()).get(((Integer) argument).intValue())).getId();
    }
  }
}
