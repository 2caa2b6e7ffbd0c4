/*
 * Wraps one stored buddy record and exposes its contact, visibility and usage count.
 * Companion.create builds a record from contact JSON, inserts it through the BuddyDao of an
 * AppDatabase and wraps it; findById wraps an existing record or gives null. The contact is parsed
 * from the record's stored JSON only on first use and then cached, and each field change to the
 * record is followed by s() on it.
 */
package com.galsabex.android.model.activerecord;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import database.dao.AppDatabase;
import database.dao.BuddyDao;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.json.JSONException;
import org.json.JSONObject;
/**
 * Wrapper/helper/convenience class for ObviLixBuddy data (as used by Active Record)
 */
public final class ObviLixBuddyW {
    /**
     * Builds the contact from the cached JSON; data that cannot be parsed gives an empty contact.
     */
    private static final class ContactFactory extends Lambda<ObviLixContactW> implements Function0<ObviLixContactW> {
        /**
         * Lets the factory reach the wrapped record when the lazy value is first read.
         */
        final ObviLixBuddyW owner;

        ContactFactory(ObviLixBuddyW obviLixBuddyW) {
            super(0);
            this.owner = obviLixBuddyW;
        }

        @Override
        public final ObviLixContactW invoke() {
            JSONObject json;
            try {
                json = new JSONObject(ObviLixBuddyW.getBuddy(this.owner).dataJSON);
            } catch (JSONException e) {
                // Malformed JSON does not throw out of getContact; the contact then reads as new,
                // with id -1 and empty names.
                json = new JSONObject();
            }
            return new ObviLixContactW(json);
        }
    }

    public static final Companion Companion = new Companion(null);
    private final ObviLixBuddy buddy;
    /**
     * Kotlin's lazy uses synchronized initialization by default, so the factory runs at most once
     * per wrapper; later edits to dataJSON are not seen by a contact that has already been built.
     */
    private final Lazy contactLazy;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ObviLixBuddyW create(AppDatabase appDatabase, int userId, JSONObject jsonObject, boolean isVisitor) {
            Intrinsics.checkNotNullParameter(appDatabase, "daoProvider");
            Intrinsics.checkNotNullParameter(jsonObject, "data");
            BuddyDao buddyDao = appDatabase.getBuddyDao();
            ObviLixContactW obviLixContactW = new ObviLixContactW(jsonObject);
            ObviLixBuddy buddy = new ObviLixBuddy();
            buddy.userId = userId;
            // Read through the contact wrapper, so JSON without ContactID stores -1.
            buddy.contactId = obviLixContactW.getContactId();
            buddy.dataJSON = jsonObject.toString();
            buddy.isVisitor = isVisitor;
            // numInUse is not set and stays at 0, so a new buddy starts visible and unused.
            buddy.visible = true;
            buddyDao.insert(buddy);
            return new ObviLixBuddyW(buddy);
        }

        public final ObviLixBuddyW findById(AppDatabase appDatabase, long id) {
            Intrinsics.checkNotNullParameter(appDatabase, "daoProvider");
            BuddyDao buddyDao = appDatabase.getBuddyDao();
            ObviLixBuddy buddy = buddyDao.getById(id);
            if (buddy == null) {
                return null;
            }
            return new ObviLixBuddyW(buddy);
        }
    }

    /**
     * For Kotlin callers, which see ObviLixBuddyW.Companion as the nested class, not the field.
     */
    public static ObviLixBuddyW create(AppDatabase daoProvider, int userId, JSONObject data, boolean isVisitor) {
        return Companion.create(daoProvider, userId, data, isVisitor);
    }

    public ObviLixBuddyW(ObviLixBuddy obviLixBuddy_) {
        Intrinsics.checkNotNullParameter(obviLixBuddy_, "obviLixBuddy_");
        this.buddy = obviLixBuddy_;
        this.contactLazy = LazyKt.lazy(new ContactFactory(this));
    }

    public static final ObviLixBuddy getBuddy(ObviLixBuddyW obviLixBuddyW) {
        return obviLixBuddyW.buddy;
    }

    public final ObviLixContactW getContact() {
        return (ObviLixContactW) this.contactLazy.getValue();
    }

    public final long getId() {
        return this.buddy.l();
    }

    public final String getContactName() {
        return getContact().getFullName();
    }

    public final void incrementUsage() {
        // The count is changed in memory first, then s() is called on the record.
        this.buddy.numInUse++;
        this.buddy.s();
    }

    private final boolean isUnused() {
        // Only exactly zero counts as unused; any other value, including a negative one, takes the
        // hide path.
        return this.buddy.numInUse == 0;
    }

    public final boolean isVisible() {
        return this.buddy.visible;
    }

    /**
     * Hides the buddy while it is still in use, otherwise deletes the record.
     */
    public final boolean hideOrDelete() {
        // The hide path always reports true; the delete path returns whatever b() gives.
        if (!isUnused()) {
            this.buddy.visible = false;
            this.buddy.s();
            return true;
        }
        return this.buddy.b();
    }

    public final void show() {
        this.buddy.visible = true;
        this.buddy.s();
    }
}
