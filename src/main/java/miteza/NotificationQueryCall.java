/*
 * Takes an SQLiteConnection and runs one notification query with the captured channel, limit and
 * time. Kind 0 calls the existence query and any other kind calls the fetch query. The query's
 * result is returned unchanged.
 */
package miteza;

import com.solrabex.app.data.dao.NotificationDao_Impl;

public final class NotificationQueryCall implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final String $channel;
    public final int $limit;
    public final long $time;

    /**
     * The constructor order is limit, kind, time, channel, but the query calls take channel,
     * limit, time; swapping arguments here would still compile only where the types match.
     */
    public NotificationQueryCall(int limit, int kind, long time, String channel) {
        this.kind = kind;
        this.$channel = channel;
        this.$limit = limit;
        this.$time = time;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) obj;
        switch (i) {
            case 0:
                return NotificationDao_Impl.queryNotificationExistsForAlert(this.$channel, this.$limit, this.$time, _connection);
            default:
                return NotificationDao_Impl.queryNotificationForAlert(this.$channel, this.$limit, this.$time, _connection);
        }
    }
}
