package app.form.action;

/**
 * An action the controller applies while its condition holds and reverts when it stops holding.
 */
public interface Action extends Action2 {
}
