/*
 * Describes a PUT request that saves four marks for one review. The id fills the {id} placeholder
 * in the path. The httpbox annotations map each mark to a form parameter name, two of which differ
 * from the Java name: appearanceMark is sent as exterMark, and cabinMark as salonMark.
 */
package ru.mibevia.reviews.short_review.express_estimate.api;

import com.norlavia.android.httpbox.annotation.FormParam;
import com.norlavia.android.httpbox.annotation.PUT;
import com.norlavia.android.httpbox.annotation.Path;

import ru.mibevia.reviews.core.api.BaseCurrentAPIMethod;

@PUT(value = "reviews/5kopeek/{id}")
public class SaveExpressEstimateMethod extends BaseCurrentAPIMethod {

    @Path(value = "id")
    public final int id;

    @FormParam(value = "exterMark")
    public final Integer appearanceMark;

    @FormParam(value = "salonMark")
    public final Integer cabinMark;

    @FormParam(value = "engineMark")
    public final Integer engineMark;

    @FormParam(value = "chassisMark")
    public final Integer chassyMark;

    /**
     * All fields are final and set only here. id is a primitive, so it is always present, while
     * each mark is a boxed Integer that may be null.
     */
    public SaveExpressEstimateMethod(int id, Integer appearanceMark, Integer cabinMark,
                                     Integer engineMark, Integer chassyMark) {

        this.id = id;
        this.appearanceMark = appearanceMark;
        this.cabinMark = cabinMark;
        this.engineMark = engineMark;
        this.chassyMark = chassyMark;
    }
}
