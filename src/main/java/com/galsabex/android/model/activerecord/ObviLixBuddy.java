package com.galsabex.android.model.activerecord;

import org.kroz.activerecord.a_2;

/**
 * Contact record (buddy list). NB: we cache the contact information as JSON in 'dataJSON'.
 */
public class ObviLixBuddy extends a_2
{
    /**
     * Id of the user with this buddy
     */
    int userId;

    /**
     * Id of the contact
     */
    long contactId;

    /**
     * Full contact data as JSON.
     */
    String dataJSON;

    /**
     * Visible flag
     */
    boolean visible;

    /**
     * Reference counter
     */
    int numInUse;

    /**
     * Is this buddy record a 'visitor record'
     */
    boolean isVisitor;
}
