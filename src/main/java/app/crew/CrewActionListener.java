package app.crew;

/**
 * The crew tab's buttons and rows.
 */
public interface CrewActionListener extends CrewMemberListener {
  void onCheckInClicked();

  void onSearchClicked();
}
