/*
 * A hand-written suspend lambda that moves a shared counter toward 100 and publishes each step.
 * invoke builds a fresh copy through create, tied to the caller's continuation, and runs it, so
 * the stored instance serves only as a template. The copy's label records whether it is resuming
 * from a delay. The shared IntRef carries progress across copies and stages.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;

import functions.Func2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.DelayKt;

/**
 * Suspend block that adds step to progress every delayMs until it reaches 100, posting each value,
 * then posts doneValue to doneTarget when there is one. A cancelled job ends it at its next delay.
 */
public class ProgressUpdater extends SuspendLambda implements Func2<Object, Object, Object> {
    public final Ref.IntRef progress;
    public final long delayMs;
    public final int step;
    public final MutableLiveData<Integer> progressTarget;
    public final MutableLiveData doneTarget;
    public final Object doneValue;
    /**
     * 0 for a fresh run, 1 while waiting in or returning from delay.
     */
    private int label;

    public ProgressUpdater(Ref.IntRef progress, long delayMs, int step, SplashViewModel viewModel, Continuation continuation) {
        // Splash use: there is no done target, so nothing is posted after the counter reaches 100.
        this(progress, delayMs, step, viewModel.progress, null, null, continuation);
    }

    protected ProgressUpdater(Ref.IntRef progress, long delayMs, int step, MutableLiveData<Integer> progressTarget,
            MutableLiveData doneTarget, Object doneValue, Continuation continuation) {
        super(2, continuation);
        this.progress = progress;
        this.delayMs = delayMs;
        this.step = step;
        this.progressTarget = progressTarget;
        this.doneTarget = doneTarget;
        this.doneValue = doneValue;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new ProgressUpdater(this.progress, this.delayMs, this.step, this.progressTarget, this.doneTarget, this.doneValue, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ProgressUpdater) (Object) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed into the resume, such as the cancellation of an interrupted
        // delay.
        ResultKt.throwOnFailure(result);
        // label 1: resumed after a delay, so the step it waited for is due now.
        if (this.label == 1) {
            advance();
        }
        while (this.progress.element < 100) {
            this.label = 1;
            // When delay suspends, the block returns and later resumes through invokeSuspend with
            // label 1; when delay completes at once, the step is applied right here.
            if (DelayKt.delay(this.delayMs, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            advance();
        }
        if (this.doneTarget != null) {
            this.doneTarget.postValue(this.doneValue);
        }
        return Unit.INSTANCE;
    }

    private void advance() {
        // Clamped at 100: from 0 with step 30, the posts are 30, 60, 90 and 100, after four
        // delays.
        this.progress.element = Math.min(100, this.progress.element + this.step);
        this.progressTarget.postValue(this.progress.element);
    }
}
