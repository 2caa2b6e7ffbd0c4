/*
 * Maps form model classes to RecyclerView view types and builds the matching holder for each type.
 * Two parallel lists hold the registrations. A class's position in the first list is its view
 * type, and the same position in the second list gives its holder class. getViewType matches only
 * the exact class. createHolder turns a holder class into an instance using the shared context,
 * colours and an image provider. Any new registration needs a matching branch in createHolder, or
 * creating that holder throws.
 */
package com.galsabex.formlib.views;

import android.content.Context;

import app.form2.CheckBoxField;
import app.form2.DateField;
import app.form2.DecimalFormField;
import app.form2.FormattedField;
import app.form2.ListChoiceField;
import app.form2.MultiSelectFormField;
import app.form2.PatternField;
import app.form2.SelectionCountField;
import app.form2.SimplePatternField;
import app.form2.TokenField;
import app.form2.ZeroScaleFormField;

import app.form.model.DependencyElement;
import app.form.model.PlainElement;
import app.form.model.RequirementsElement;
import app.form.model.TextElement;
import app.form.model.Title;
import app.form.model.UrlElement;

import java.util.ArrayList;

public final class HolderFactory {

    private final Context context;
    private final ColorProvider colorProvider;
    /**
     * Index i here pairs with index i in holderClasses. registerHolder is the only writer, so both
     * lists always have the same length.
     */
    private final ArrayList<Class<?>> modelClasses = new ArrayList<>();
    private final ArrayList<Class<?>> holderClasses = new ArrayList<>();
    private final ImageProvider imageProvider;
    /**
     * Fallback for the holders that need images when no ImageProvider was given.
     */
    private final EmptyImageProvider emptyImageProvider = new EmptyImageProvider();

    public HolderFactory(Context context, ColorProvider colorProvider, ImageProvider imageProvider) {
        super();
        this.context = context;
        this.colorProvider = colorProvider;
        this.imageProvider = imageProvider;
        // Registration order fixes the view type numbers: Title is 0, PatternField 1,
        // SimplePatternField 2, and so on up to DependencyElement at 16. Model classes that share
        // a holder class, such as PatternField and SimplePatternField, still get separate types.
        registerHolder(Title.class, SectionHeaderHolder.class);
        registerHolder(PatternField.class, TextInputHolder.class);
        registerHolder(SimplePatternField.class, TextInputHolder.class);
        registerHolder(ListChoiceField.class, SelectablesGroupViewHolder.class);
        registerHolder(SelectionCountField.class, SelectablesGroupViewHolder.class);
        registerHolder(CheckBoxField.class, SelectInputViewHolder.class);
        registerHolder(DateField.class, DateTimeInputViewHolder.class);
        registerHolder(ZeroScaleFormField.class, DecimalInputViewHolder.class);
        registerHolder(DecimalFormField.class, DecimalInputViewHolder.class);
        registerHolder(PlainElement.class, TextLabelViewHolder.class);
        registerHolder(TokenField.class, SignatureInputViewHolder.class);
        registerHolder(RequirementsElement.class, RequiredPhotosViewHolder.class);
        registerHolder(MultiSelectFormField.class, ImageInputViewHolder.class);
        registerHolder(TextElement.class, ImageViewHolder.class);
        registerHolder(FormattedField.class, PhoneNumberInputViewHolder.class);
        registerHolder(UrlElement.class, WebLinkViewHolder.class);
        registerHolder(DependencyElement.class, ExternalDependencyListViewHolder.class);
    }

    private void registerHolder(Class<?> modelClass, Class<? extends FormElementViewHolder> holderClass) {
        modelClasses.add(modelClass);
        holderClasses.add(holderClass);
    }

    /**
     * indexOf compares classes with equals, so a subclass of a registered class gets -1. For
     * example, DateField.class gives 6. A class registered twice would keep its first index.
     */
    public final int getViewType(Class<?> theClass) {
        return modelClasses.indexOf(theClass);
    }

    public final FormElementViewHolder createHolder(int itemViewType) {
        // A type of -1, or one above 16, makes this get throw IndexOutOfBoundsException before any
        // holder is built.
        Class<?> holderClass = holderClasses.get(itemViewType);
        ImageProvider imageProvider = this.imageProvider;
        // Only the signature, image input and image holders take a provider; the others are built
        // from the context and colours alone.
        if (imageProvider == null) {
            imageProvider = emptyImageProvider;
        }
        FormElementViewHolder item;
        if (holderClass == SectionHeaderHolder.class) {
            item = new SectionHeaderHolder(context, colorProvider);
        } else if (holderClass == TextInputHolder.class) {
            item = new TextInputHolder(context, colorProvider);
        } else if (holderClass == SelectablesGroupViewHolder.class) {
            item = new SelectablesGroupViewHolder(context, colorProvider);
        } else if (holderClass == SelectInputViewHolder.class) {
            item = new SelectInputViewHolder(context, colorProvider);
        } else if (holderClass == DateTimeInputViewHolder.class) {
            item = new DateTimeInputViewHolder(context, colorProvider);
        } else if (holderClass == DecimalInputViewHolder.class) {
            item = new DecimalInputViewHolder(context, colorProvider);
        } else if (holderClass == TextLabelViewHolder.class) {
            item = new TextLabelViewHolder(context, colorProvider);
        } else if (holderClass == SignatureInputViewHolder.class) {
            item = new SignatureInputViewHolder(context, colorProvider, imageProvider);
        } else if (holderClass == RequiredPhotosViewHolder.class) {
            item = new RequiredPhotosViewHolder(context, colorProvider);
        } else if ( holderClass == ImageInputViewHolder.class ) {
            item = new ImageInputViewHolder(context, colorProvider, imageProvider);
        } else if ( holderClass == ImageViewHolder.class ) {
            item = new ImageViewHolder(context, colorProvider, imageProvider);
        } else if ( holderClass == PhoneNumberInputViewHolder.class ) {
            item = new PhoneNumberInputViewHolder(context, colorProvider);
        } else if ( holderClass == WebLinkViewHolder.class ) {
            item = new WebLinkViewHolder(context, colorProvider);
        } else if ( holderClass == ExternalDependencyListViewHolder.class ) {
            item = new ExternalDependencyListViewHolder(context, colorProvider);
        } else {
            // Reached only when a holder class is registered without a branch above; all fourteen
            // current holder classes have one.
            throw new RuntimeException("Unable to instantiate holder for view type " + itemViewType + ", holder " + holderClass);
        }
        return item;
    }

}
