/*
 * Takes an SQLiteConnection and applies one write for the captured FlightAlert through the
 * captured DAO. Kind 0 deletes it, 1 updates it, and any other kind inserts it. The DAO's result
 * is returned as is.
 */
package miteza;

import com.solrabex.app.data.dao.FlightAlertDao_Impl;
import com.solrabex.app.data.model.FlightAlert;

public final class FlightAlertDaoCall implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final FlightAlertDao_Impl $dao;
    /**
     * The alert is captured when the object is built, so later changes to it appear in the write
     * only if the alert itself is mutable.
     */
    public final FlightAlert $alert;

    public FlightAlertDaoCall(FlightAlertDao_Impl flightAlertDao_Impl, FlightAlert flightAlert, int kind) {
        this.kind = kind;
        this.$dao = flightAlertDao_Impl;
        this.$alert = flightAlert;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) obj;
        switch (i) {
            case 0:
                return FlightAlertDao_Impl.deleteAlertWith(this.$dao, this.$alert, _connection);
            case 1:
                return FlightAlertDao_Impl.updateAlertWith(this.$dao, this.$alert, _connection);
            // Insert is the fallback, so any unknown kind becomes an insert, not an error.
            default:
                return FlightAlertDao_Impl.insertAlertWith(this.$dao, this.$alert, _connection);
        }
    }
}
