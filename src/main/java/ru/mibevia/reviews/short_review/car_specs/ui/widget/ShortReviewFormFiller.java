/*
 * Keeps a list of review-form sections in entryProvider, where each entry pairs its data with a
 * binding factory and a binder. Callers first store the form data with setDraft. Subclasses then
 * lay out the entries in buildItems, and the add*Section methods later swap single sections in
 * place, finding each one by its binder instance. The constructor builds the binders once, and
 * several of them wrap converters from one shared CarSpecificationsConverterDelegate. The
 * generation binder reads the name maps from fields each time it runs, so maps passed to setDraft
 * take effect without rebuilding any binder.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.widget;

import android.content.Context;

import com.norlavia.android.archy.toast.Toaster;
import com.norlavia.android.rvutils.holder.BindingFactory;
import com.norlavia.android.rvutils.provider.EntryListProvider;

import java.util.HashMap;
import java.util.Map;

import ru.mibevia.reviews.databinding.EditItemBinding;
import ru.mibevia.reviews.databinding.GInfoTextItemBinding;
import ru.mibevia.reviews.databinding.GSingleSelectItemBinding;
import ru.mibevia.reviews.databinding.GTitleItemBinding;
import ru.mibevia.reviews.databinding.NextButtonSectionBinding;
import ru.mibevia.reviews.short_review.car_specs.model.Generation;
import ru.mibevia.reviews.short_review.car_specs.model.SingleSelectContent;
import ru.mibevia.reviews.short_review.car_specs.ui.CarSpecificationsConverterDelegate;
import ru.mibevia.reviews.short_review.car_specs.ui.binder.ComplectationInfoSectionBinder;
import ru.mibevia.reviews.short_review.car_specs.ui.binder.DriveItemBinder;
import ru.mibevia.reviews.short_review.car_specs.ui.binder.FrameInfoSectionBinder;
import ru.mibevia.reviews.short_review.car_specs.ui.binder.FuelInfoSectionBinder;
import ru.mibevia.reviews.short_review.car_specs.ui.binder.GenerationBinder;
import ru.mibevia.reviews.short_review.car_specs.ui.binder.ModelInfoSectionBinder;
import ru.mibevia.reviews.short_review.car_specs.ui.binder.NextButtonSectionBinder;
import ru.mibevia.reviews.short_review.car_specs.ui.binder.ReleaseDateInfoSectionBinder;
import ru.mibevia.reviews.short_review.car_specs.ui.binder.TitleItemBinder;
import ru.mibevia.reviews.short_review.car_specs.ui.binder.TransmissionInfoSectionBinder;
import ru.mibevia.reviews.short_review.car_specs.ui.binder.UserInfoSectionBinder;
import ru.mibevia.reviews.short_review.car_specs.ui.binder.VolumeInfoSectionBinder;
import ru.mibevia.reviews.short_review.car_specs.ui.binder.WheelInfoSectionBinder;
import ru.mibevia.reviews.short_review.core.model.ShortReviewDraft;

/**
 * Subclasses decide which sections appear and in what order. This base class owns the shared list,
 * the binders and the helpers that replace a section in place.
 */
public abstract class ShortReviewFormFiller {

    /**
     * One list shared by every method here; each section edit is followed by a notify call so the
     * view picks up the change.
     */
    public final EntryListProvider entryProvider = new EntryListProvider();

    public final BindingFactory<GTitleItemBinding> titleItemFactory = new BindingFactory<>(GTitleItemBinding.class);
    public final UserInfoSectionBinder userInfoBinder = new UserInfoSectionBinder();

    public final BindingFactory<EditItemBinding> editItemFactory = new BindingFactory<>(EditItemBinding.class);
    public final ModelInfoSectionBinder modelInfoBinder = new ModelInfoSectionBinder();

    public final BindingFactory<GInfoTextItemBinding> infoTextItemFactory = new BindingFactory<>(GInfoTextItemBinding.class);
    public final BindingFactory<GSingleSelectItemBinding> singleSelectItemFactory = new BindingFactory<>(GSingleSelectItemBinding.class);
    public final BindingFactory<NextButtonSectionBinding> nextButtonFactory = new BindingFactory<>(NextButtonSectionBinding.class);

    /**
     * Binder fields also act as section keys: indexOfBinder returns one position per binder
     * instance, so a binder that backs several entries cannot be used to tell them apart.
     */
    public final TitleItemBinder titleItemBinder = new TitleItemBinder();

    public final FrameInfoSectionBinder frameBinder;
    public final ReleaseDateInfoSectionBinder releaseDateBinder = new ReleaseDateInfoSectionBinder();
    public final TransmissionInfoSectionBinder transmissionBinder;
    public final DriveItemBinder driveBinder;
    public final FuelInfoSectionBinder fuelBinder;
    public final ComplectationInfoSectionBinder complectationBinder = new ComplectationInfoSectionBinder();
    public final WheelInfoSectionBinder wheelBinder;
    public final VolumeInfoSectionBinder volumeBinder;
    public final GenerationBinder generationBinder;
    public final NextButtonSectionBinder nextButtonBinder;
    protected final Context context;
    /**
     * These start as empty maps, so generation descriptions can be built before setDraft supplies
     * real ones.
     */
    protected Map<Integer, String> transmissionNames = new HashMap<>();
    protected Map<Integer, String> volumeNames = new HashMap<>();

    /**
     * The form state below stays null until setDraft runs, and subclass buildItems reads it, so
     * setDraft must be called first.
     */
    protected ShortReviewDraft draft;
    protected String modelName;
    protected SingleSelectContent<String> stringContent;
    protected Map<Integer, String> errorMessages;
    protected Map<Integer, String> extraValues;
    protected Map<Integer, String> extraLabels;
    protected SingleSelectContent<Generation> generationContent;

    /**
     * A single converter delegate built from context feeds the frame, transmission, drive, fuel
     * and wheel binders through method references. The toaster is passed only to the volume
     * binder, and generationBtnText only to the next-button binder.
     */
    public ShortReviewFormFiller(final Context context, final Toaster toaster, int generationBtnText) {
        this.context = context;
        final CarSpecificationsConverterDelegate carDataDelegate =
                new CarSpecificationsConverterDelegate(context);
        frameBinder = new FrameInfoSectionBinder(carDataDelegate::convertFrame);
        transmissionBinder = new TransmissionInfoSectionBinder(carDataDelegate::convertTransmission);
        driveBinder = new DriveItemBinder(carDataDelegate::convertDrive);
        fuelBinder = new FuelInfoSectionBinder(carDataDelegate::convertFuel);
        wheelBinder = new WheelInfoSectionBinder(carDataDelegate::convertWheel, false);
        volumeBinder = new VolumeInfoSectionBinder(toaster);
        // The lambda calls buildSpecs on every use, so it reads whichever transmissionNames and
        // volumeNames maps the fields hold at that moment, not the ones present at construction.
        generationBinder = new GenerationBinder(content -> buildSpecs(carDataDelegate, content));
        nextButtonBinder = new NextButtonSectionBinder(generationBtnText);
    }

    /**
     * Turns generation content into description strings, using the two name maps currently stored
     * on this object.
     */
    private String[] buildSpecs(
            CarSpecificationsConverterDelegate carDataDelegate,
            SingleSelectContent content
    ) {
        return carDataDelegate.toGenerationDescriptions(content, transmissionNames, volumeNames);
    }

    public void setDraft(
            ShortReviewDraft draft,
            Map<Integer, String> transmissionNames,
            Map<Integer, String> volumeNames,
            String modelName,
            SingleSelectContent<String> stringContent,
            Map<Integer, String> errorMessages,
            Map<Integer, String> extraValues,
            Map<Integer, String> extraLabels,
            SingleSelectContent<Generation> generationContent) {
        // Only references are stored, so later changes the caller makes to these maps are seen
        // here.
        this.draft = draft;
        this.transmissionNames = transmissionNames;
        this.volumeNames = volumeNames;
        this.modelName = modelName;
        this.stringContent = stringContent;
        this.errorMessages = errorMessages;
        this.extraValues = extraValues;
        this.extraLabels = extraLabels;
        this.generationContent = generationContent;
    }

    /**
     * Appends the next-button entry after whatever the subclass has built, then refreshes the
     * whole list.
     */
    public void rebuild() {
        entryProvider.addEntry("", nextButtonFactory, nextButtonBinder);
        entryProvider.notifyDataChanged();
    }

    // Заменяет секцию кузова на месте или вставляет её сразу после секции модели
    public void addFrameSection(SingleSelectContent frames) {
        int pos = entryProvider.indexOfBinder(frameBinder);
        if (pos != -1) {
            entryProvider.removeEntry(pos);
        } else {
            // Example: with the model section at index 3, pos becomes 4 and the frame follows it.
            // If the model section is missing too, -1 + 1 puts the frame at the top.
            pos = entryProvider.indexOfBinder(modelInfoBinder) + 1;
        }
        entryProvider.insertEntry(pos, frames, singleSelectItemFactory, frameBinder);
        entryProvider.notifyItemChanged(pos);
    }

    /**
     * Replaces the wheel entry at the index it already holds with a new single-select list,
     * preselecting the option keyed by shown. There is no fallback position here, so a wheel entry
     * must already exist.
     */
    public void addWheelSection(Integer shown) {
        int pos = entryProvider.indexOfBinder(wheelBinder);
        final SingleSelectContent<String> sides = new SingleSelectContent<>(volumeNames, true, false);
        sides.selectByKey(shown);
        entryProvider.removeEntry(pos);
        entryProvider.insertEntry(pos, sides, singleSelectItemFactory, wheelBinder);
        entryProvider.notifyItemChanged(pos);
    }

    public void addModelSection(String model) {
        int pos = entryProvider.indexOfBinder(modelInfoBinder);
        // Unlike the frame section, a missing model section is not inserted; the call does
        // nothing.
        if (pos == -1) {
            return;
        }
        entryProvider.removeEntry(pos);
        entryProvider.insertEntry(pos, model, infoTextItemFactory, modelInfoBinder);
        entryProvider.notifyItemChanged(pos);
    }

    /**
     * The position must already hold a release-date entry; appearanceMark is boxed into the entry
     * data and shown through the info-text layout.
     */
    public void addReleaseDateSection(int appearanceMark) {
        int pos = entryProvider.indexOfBinder(releaseDateBinder);
        entryProvider.removeEntry(pos);
        entryProvider.insertEntry(pos, appearanceMark, infoTextItemFactory, releaseDateBinder);
        entryProvider.notifyItemChanged(pos);
    }

    /**
     * Subclasses fill entryProvider from the stored form state; SimplifiedShortReviewFormFiller
     * clears the list and rebuilds it from scratch.
     */
    public abstract void buildItems();

    public abstract void setGenerations(SingleSelectContent<Generation> checkedItem);

    public abstract void finishSections();
}
