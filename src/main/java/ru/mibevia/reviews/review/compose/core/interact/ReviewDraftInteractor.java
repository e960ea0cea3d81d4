/*
 * Connects the draft screen logic to the repository and to background work. Local reads and writes
 * go straight to ComposeReviewRepository. Loading from the server and sending to it run as
 * GetReviewDraftTask and UpdateReviewDraftTask through BgInteractor. Results come back through
 * callbacks registered in the constructor. Each callback reads the single optional listener when
 * it fires, so a listener set after a task starts still gets its result. Dictionary lookups turn
 * firm and model ids into AutoInfo values.
 */
package ru.mibevia.reviews.review.compose.core.interact;

import androidx.lifecycle.LifecycleObserver;

import com.norlavia.android.archy.interact.BgInteractor;
import com.norlavia.android.bg.BgError;
import com.norlavia.android.dictionary.bulls.Child;
import com.norlavia.android.dictionary.bulls.DictionaryBulls;
import com.norlavia.android.dictionary.bulls.Parent;

import ru.mibevia.reviews.review.compose.car.callback.LoadReviewDraftListener;
import ru.mibevia.reviews.review.compose.car.interact.task.GetReviewDraftTask;
import ru.mibevia.reviews.review.compose.car.model.AutoInfo;
import ru.mibevia.reviews.review.compose.core.data.ComposeReviewRepository;
import ru.mibevia.reviews.review.compose.core.model.ComposeReviewDraft;

public class ReviewDraftInteractor implements LifecycleObserver {

    /**
     * Система разгруженных задач
     */
    private final BgInteractor bgInteractor;

    /**
     * Хранилище черновика
     */
    private final ComposeReviewRepository repository;

    /**
     * Source of the firm and model records used by findFirm and findModel.
     */
    private final DictionaryBulls dictionary;

    /**
     * Колбек обновления данных черновика
     * Используется для UI отклика во время загрузки, во время обновления,
     * в случае загрузки черновика
     */
    private LoadReviewDraftListener listener;

    public ReviewDraftInteractor(BgInteractor bgInteractor,
                                 ComposeReviewRepository repository,
                                 DictionaryBulls dictionary) {
        this.bgInteractor = bgInteractor;
        this.repository = repository;
        this.dictionary = dictionary;

        // Callbacks are registered here, before any task can be started through this object. The
        // load task reports start, success and failure, while the update task below has only a
        // success callback, so update failures produce no listener call.
        bgInteractor.observeTask(GetReviewDraftTask.class)
                .setLoadingCallback(this::onDraftLoadStarted)
                .setSuccessCallback(this::onDraftLoaded)
                .setErrorCallback(this::onDraftLoadFailed)
                .build();

        // The value 15 is also passed when publishDraft executes the task; the two values must
        // stay the same.
        bgInteractor.observeTaskFor(UpdateReviewDraftTask.class, 15)
                .setSuccessCallback(this::onDraftUpdated)
                .build();
    }

    /**
     * Уведомляет, о начале загрузки черновика с сервера
     */
    private void onDraftLoadStarted(GetReviewDraftTask task) {
        if (listener != null) {
            listener.onLoadingStarted();
        }
    }

    /**
     * Уведомляет об успешной загрузке черновика с сервера
     */
    private void onDraftLoaded(GetReviewDraftTask task, ComposeReviewDraft draft) {
        if (listener != null) {
            listener.onDraftLoaded(draft);
        }
    }

    /**
     * Уведомляет об ошибке загрузки черновика с сервера
     */
    private void onDraftLoadFailed(GetReviewDraftTask task, BgError error) {
        if (listener != null) {
            listener.onLoadFailed(error.code);
        }
    }

    /**
     * Уведомляет об обновлении черновика на сервере
     */
    private void onDraftUpdated(UpdateReviewDraftTask task, ComposeReviewDraft draft) {
        // A null result from the update is skipped; otherwise the returned draft reaches the
        // listener through the same onDraftLoaded call as a fresh load.
        if (listener != null && draft != null) {
            listener.onDraftLoaded(draft);
        }
    }


    /**
     * Reads only the local copy; requestDraftLoad is the path to the server.
     */
    public ComposeReviewDraft getDraft() {
        return repository.getLocalDraft();
    }

    /**
     * Сохраняет локально черновик
     *
     * @param draft объект черновика, который необходимо сохранить
     */
    public void saveDraft(ComposeReviewDraft draft) {
        repository.saveLocalDraft(draft);
    }

    public void setListener(LoadReviewDraftListener listener) {
        this.listener = listener;
    }

    /**
     * Метод запрашивает обновление данных черновика с сервера
     *
     * @param actualDraft фактическое состояние черновика в данный момент
     */
    public void requestDraftLoad(ComposeReviewDraft actualDraft) {
        // While the repository reports a save in progress, the request is dropped without any
        // listener call, and the caller has to ask again later.
        if (!repository.isSaving()) {
            bgInteractor.executeTask(new GetReviewDraftTask(actualDraft));
        }
    }

    /**
     * Отправляет черновик на сервер
     */
    public void publishDraft(ComposeReviewDraft draft) {

        // черновик отправляется неопубликованным
        draft.published = false;

        // The caller's draft object itself has published set to false before the task is created,
        // so the change is visible to the caller afterward.
        bgInteractor.executeTaskFor(new UpdateReviewDraftTask(draft), 15);
    }

    /**
     * When the firm id is absent from the dictionary, returns a new AutoInfo with no fields set
     * instead of null, so callers check its fields rather than the reference.
     */
    public AutoInfo findFirm(int firmId) {
        Parent firm = dictionary.firms.get(firmId);

        AutoInfo autoInfo = new AutoInfo();

        if (firm == null) {
            return autoInfo;
        }

        autoInfo.id = firm.id;
        autoInfo.name = firm.title;

        return autoInfo;
    }

    /**
     * Works like findFirm for a model looked up by both firm id and model id; no match gives an
     * unfilled AutoInfo.
     */
    public AutoInfo findModel(int firmId, int modelId) {
        Child model = dictionary.getModel(firmId, modelId);

        AutoInfo autoInfo = new AutoInfo();

        if (model == null) {
            return autoInfo;
        }

        autoInfo.id = model.id;
        autoInfo.name = model.title;

        return autoInfo;
    }

}
