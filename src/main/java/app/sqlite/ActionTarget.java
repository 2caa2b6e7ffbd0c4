/*
 * Interface extending ConnectionFactory that adds no members of its own.
 */
package app.sqlite;

public interface ActionTarget extends ConnectionFactory {
}
