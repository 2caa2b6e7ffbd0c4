package app.events;

/* package */ interface ResultCallback {

    /**
     * Called with the completed result.
     */
    void onResult(Companion result);
}
