/*
 * Takes an SQLiteConnection and runs one DAO statement keyed by the captured id. Kind 0 deletes a
 * flight alert by id, 1 deletes notifications by alert id, 2 deletes one notification by id, and
 * any other kind marks a notification as read. The DAO's return value is passed back unchanged.
 */
package miteza;

import com.solrabex.app.data.dao.FlightAlertDao_Impl;
import com.solrabex.app.data.dao.NotificationDao_Impl;

public final class DaoQueryCall implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final long $id;

    public DaoQueryCall(long id, int kind) {
        this.kind = kind;
        this.$id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // Passing anything other than an SQLiteConnection fails here with a ClassCastException.
        androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) obj;
        switch (i) {
            case 0:
                return FlightAlertDao_Impl.deleteAlertByIdWith(this.$id, _connection);
            case 1:
                return NotificationDao_Impl.executeDeleteByAlertId(this.$id, _connection);
            case 2:
                return NotificationDao_Impl.executeDeleteNotificationById(this.$id, _connection);
            // Any kind outside 0 to 2, for example 7, takes this branch.
            default:
                return NotificationDao_Impl.executeMarkAsRead(this.$id, _connection);
        }
    }
}
