package com.galsabex.android.model.activerecord;

import org.kroz.activerecord.a_2;

/**
 * Form data stored per inspection as JSON, with upload and completion flags.
 */
public class ObviLixForm extends a_2
{
    /**
     * Inspection these form data relate to
     */
    long inspectionId;

    /**
     * Date/time when this form data was created
     */
    long created;

    /**
     * Form data in JSON format
     */
    String formDataJSON;

    /**
     * Has this data been uploaded
     */
    boolean isUploaded;

    /**
     * Indicates the form data has been completed
     */
    boolean isFormDataComplete;
}
