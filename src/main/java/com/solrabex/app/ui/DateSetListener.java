package com.solrabex.app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.compose.runtime.MutableState;

import validation.FormValidationKt;

/**
 * Applies a picked date to the form state; both kinds write the same date text, but only other
 * kinds clear dateError, and each kind passes the states to validate in its own order.
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int kind;
    public final MutableState dateText;
    public final MutableState dateError;
    public final MutableState otherError;
    public final MutableState otherText;

    public DateSetListener(MutableState dateText, MutableState dateError, MutableState otherError, MutableState otherText, int kind) {
        this.kind = kind;
        this.dateText = dateText;
        this.dateError = dateError;
        this.otherError = otherError;
        this.otherText = otherText;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        switch (this.kind) {
            case 0:
                // Stores the picked date as year-MM-dd
                this.dateText.setValue(year + "-" + kotlin.text.StringsKt.padStart(String.valueOf(month + 1), 2, '0') + "-" + kotlin.text.StringsKt.padStart(String.valueOf(dayOfMonth), 2, '0'));
                FormValidationKt.validate(this.dateError, this.otherError, this.dateText, this.otherText);
                return;
            default:
                // DatePicker months are zero-based, so a month of 2 is written as 3.
                this.dateText.setValue(year + "-" + kotlin.text.StringsKt.padStart(String.valueOf(month + 1), 2, '0') + "-" + kotlin.text.StringsKt.padStart(String.valueOf(dayOfMonth), 2, '0'));
                // Cleared before validating, so validate sees no value here.
                this.dateError.setValue(null);
                FormValidationKt.validate(this.otherError, this.dateError, this.otherText, this.dateText);
                return;
        }
    }
}
