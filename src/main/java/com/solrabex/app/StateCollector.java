package com.solrabex.app;

import androidx.compose.runtime.MutableState;

import com.solrabex.app.data.model.FlightAlert;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Flow collector that copies each emission into a single [MutableState]: kind 0
 * stores the [FlightAlert] picked from the emitted list, other kinds store the list itself.
 */
public final class StateCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int kind;
    public final MutableState state;

  public StateCollector(MutableState state, int kind) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    switch (this.kind) {
      case 0:
        // Whatever firstOrNull returns is cast to FlightAlert and stored, null included.
        FlightAlert alert = (FlightAlert) kotlin.collections.CollectionsKt.firstOrNull((List) value);
        this.state.setValue(alert);
        return kotlin.Unit.INSTANCE;
      default:
        this.state.setValue((List) value);
        return kotlin.Unit.INSTANCE;
    }
  }
}
