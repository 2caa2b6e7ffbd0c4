/*
 * Carries a list of messages as a LoginState case. The no-argument constructor gives an empty
 * list.
 */
package login;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class MessagesState extends LoginState {

    private final List messages;

    public MessagesState(List messages) {
        super(null);
        Intrinsics.checkNotNullParameter(messages, "messages");
        // The list is kept as passed, not copied.
        this.messages = messages;
    }

    /**
     * Default-argument bridge. When bit 0 of the mask is set, the list argument is ignored and an
     * empty list is used instead. So (null, 1, null) yields emptyList().
     */
    public /* synthetic */ MessagesState(List list, int i, DefaultConstructorMarker constructorMarker) {
        this((i & 1) != 0 ? CollectionsKt.emptyList() : list);
    }

    public MessagesState() {
        this(null, 1, null);
    }

    public final List getMessages() {
        return this.messages;
    }
}
