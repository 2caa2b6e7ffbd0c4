/*
 * Callbacks a crew row sends, carrying its member, when tapped or long-pressed.
 */
package app.crew;

public interface CrewMemberListener {
  void onCrewMemberClick(CrewMember crewMember);

  boolean onCrewMemberLongClick(CrewMember crewMember);
}
