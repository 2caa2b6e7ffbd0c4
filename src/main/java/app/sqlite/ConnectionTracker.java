/*
 * Accepts a ConnectionFactory through attach and exposes a string tag and an integer level.
 */
package app.sqlite;

public interface ConnectionTracker {
    void attach(ConnectionFactory connectionFactory);

    String getTag();

    int getLevel();
}
