/*
 * Carries an activity result code and an optional Intent across a Parcel. writeToParcel writes the
 * code, then a presence flag, then the Intent only when the flag is 1, and the Parcel constructor
 * reads the fields back in that same order.
 */
package activityresult;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;

public final class ActivityResult implements Parcelable {
    public static final Parcelable.Creator<ActivityResult> CREATOR = new ParcelCreator(1);
    public final Intent data;
    public final int resultCode;

    public ActivityResult(Parcel parcel) {
        Intent intent;
        this.resultCode = parcel.readInt();
        // A flag of 0 means no Intent was written, so nothing more is read and data stays null;
        // any other value reads an Intent next.
        if (parcel.readInt() == 0) {
            intent = null;
        } else {
            intent = Intent.CREATOR.createFromParcel(parcel);
        }
        this.data = intent;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        String str;
        StringBuilder sb = new StringBuilder("ActivityResult{resultCode=");
        int i = this.resultCode;
        // -1 and 0 get symbolic names and any other code prints as a number, so code 5 with no
        // Intent yields "ActivityResult{resultCode=5, data=null}".
        if (i != -1) {
            if (i != 0) {
                str = String.valueOf(i);
            } else {
                str = "RESULT_CANCELED";
            }
        } else {
            str = "RESULT_OK";
        }
        sb.append(str);
        sb.append(", data=");
        sb.append(this.data);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field order must match the Parcel constructor, or every later read is shifted.
        parcel.writeInt(this.resultCode);
        Intent intent = this.data;
        if (intent == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // The caller's write flags are passed on to the Intent.
            intent.writeToParcel(parcel, i);
        }
    }

    /**
     * Takes the Intent first and the code second.
     */
    public ActivityResult(Intent intent, int i) {
        this.resultCode = i;
        this.data = intent;
    }
}
