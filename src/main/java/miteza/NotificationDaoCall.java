/*
 * Takes an SQLiteConnection and applies one write for the captured NotificationItem through the
 * captured DAO. Kind 0 updates it, 1 deletes it, and any other kind inserts it. Whatever the DAO
 * call returns is returned here.
 */
package miteza;

import com.solrabex.app.data.dao.NotificationDao_Impl;
import com.solrabex.app.data.model.NotificationItem;

public final class NotificationDaoCall implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final NotificationDao_Impl $dao;
    public final NotificationItem $item;

    public NotificationDaoCall(NotificationDao_Impl notificationDao_Impl, NotificationItem notificationItem, int kind) {
        this.kind = kind;
        this.$dao = notificationDao_Impl;
        this.$item = notificationItem;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // The argument must be an SQLiteConnection, or the cast throws before any statement runs.
        androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) obj;
        switch (i) {
            case 0:
                return NotificationDao_Impl.executeUpdateNotification(this.$dao, this.$item, _connection);
            case 1:
                return NotificationDao_Impl.executeDeleteNotification(this.$dao, this.$item, _connection);
            // Every kind other than 0 and 1 falls through to insert.
            default:
                return NotificationDao_Impl.executeInsertNotification(this.$dao, this.$item, _connection);
        }
    }
}
