/*
 * Runs one UI refresh of the crew fragment: the location and check-in state first, then the visit
 * message.
 */
package app.crew;

public final class CrewRefreshThread extends Thread {
  final ObviLixCrewFragment fragment;

  CrewRefreshThread(ObviLixCrewFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void run() {
    ObviLixCrewFragment.refreshViewState(this.fragment);
    ObviLixCrewFragment.refreshVisitMessage(this.fragment);
  }
}
