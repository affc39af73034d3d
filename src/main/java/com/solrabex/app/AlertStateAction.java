/*
 * Packs two unrelated zero-argument callbacks into one class. The constructor used fixes kind, and
 * value and stateOrRepository change type with it. invoke either starts an alert deletion
 * coroutine or writes a selection into three states.
 */
package com.solrabex.app;

import androidx.compose.runtime.MutableState;

import com.solrabex.app.data.repository.AlertRepository;

import kotlinx.coroutines.CoroutineScope;

/**
 * Zero-argument callback with two forms:
 *
 * - kind 0 launches a [DeleteCurrentAlertAction] coroutine on the given scope.
 * - kind 1 stores a string in [stateA], clears [stateB] and sets a boolean flag to `false`.
 */
public final class AlertStateAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    /**
     * A CoroutineScope for kind 0, the selected String for kind 1.
     */
    public final Object value;
    public final MutableState stateA;
    public final MutableState stateB;
    /**
     * An AlertRepository for kind 0, a boolean MutableState for kind 1.
     */
    public final Object stateOrRepository;

  public AlertStateAction(CoroutineScope scope, MutableState stateA, AlertRepository alertRepository, MutableState stateB) {
    this.kind = 0;
    this.value = scope;
    this.stateA = stateA;
    this.stateOrRepository = alertRepository;
    this.stateB = stateB;
  }

  public AlertStateAction(String selected, MutableState stateA, MutableState stateB, MutableState stateOrRepository) {
    this.kind = 1;
    this.value = selected;
    this.stateA = stateA;
    this.stateB = stateB;
    this.stateOrRepository = stateOrRepository;
  }

  @Override
  public final kotlin.Unit invoke() {
    switch (this.kind) {
      case 0:
        // The launched Job is discarded, so invoke returns before the deletion runs and nothing
        // here waits for or cancels it.
        kotlinx.coroutines.BuildersKt.launch((CoroutineScope) this.value, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> DeleteCurrentAlertActionKt.deleteCurrentAlertAction(this.stateA, (AlertRepository) this.stateOrRepository, this.stateB, c));
        return kotlin.Unit.INSTANCE;
      default:
        this.stateA.setValue((String) this.value);
        this.stateB.setValue(null);
        ((MutableState) this.stateOrRepository).setValue(false);
        return kotlin.Unit.INSTANCE;
    }
  }
}
