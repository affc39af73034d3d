package com.solrabex.app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.compose.runtime.MutableState;

import validation.FormValidationKt;

/**
 * Applies a picked date to the form state; both kinds write the same date text, but only other
 * kinds clear valueState, and each kind passes the states to validate in its own order.
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int kind;
    public final MutableState dateState;
    public final MutableState valueState;
    public final MutableState otherState;
    public final MutableState targetState;

    public DateSetListener(MutableState dateState, MutableState valueState, MutableState otherState, MutableState targetState, int kind) {
        this.kind = kind;
        this.dateState = dateState;
        this.valueState = valueState;
        this.otherState = otherState;
        this.targetState = targetState;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        MutableState target = this.targetState;
        MutableState other = this.otherState;
        MutableState value = this.valueState;
        MutableState date = this.dateState;
        switch (this.kind) {
            case 0:
                // Stores the picked date as year-MM-dd
                this.dateState.setValue(year + "-" + kotlin.text.StringsKt.padStart(String.valueOf(month + 1), 2, '0') + "-" + kotlin.text.StringsKt.padStart(String.valueOf(dayOfMonth), 2, '0'));
                FormValidationKt.validate(this.valueState, this.otherState, date, target);
                return;
            default:
                // DatePicker months are zero-based, so a month of 2 is written as 3.
                this.dateState.setValue(year + "-" + kotlin.text.StringsKt.padStart(String.valueOf(month + 1), 2, '0') + "-" + kotlin.text.StringsKt.padStart(String.valueOf(dayOfMonth), 2, '0'));
                // Cleared before validating, so validate sees no value here.
                value.setValue(null);
                FormValidationKt.validate(other, value, target, date);
                return;
        }
    }
}
