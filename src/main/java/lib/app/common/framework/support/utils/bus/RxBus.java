/*
 * One process-wide subject carries [tag, event] pairs. subscribe filters them by tag, hands
 * delivery to the main looper through a Scheduler built on Handler.post, and adds the subscription
 * to one shared CompositeDisposable. PublishSubject replays nothing, so a subscriber sees only
 * events posted after it subscribed.
 */
package lib.app.common.framework.support.utils.bus;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event bus: events are posted under a tag from any thread and handed to the
 * subscribers of that tag on the main thread, in the order they were posted.
 */
public class RxBus {
    /**
     * toSerialized lets post be called from several threads at once, which a bare PublishSubject
     * does not allow.
     */
    private static final Subject<Object[]> bus = PublishSubject.<Object[]>create().toSerialized();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Handler.post queues tasks in order on the main looper, which keeps delivery in posting
     * order.
     */
    private static final Scheduler mainThread = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    });
    private static final CompositeDisposable subscriptions = new CompositeDisposable();

    public static void post(String tag, Object event) {
        // Wrapping the event in an array lets a null event through; RxJava refuses null as an item
        // on its own.
        bus.onNext(new Object[]{tag, event});
    }

    /**
     * The consumer gets every event posted under tag from now on, until clear().
     */
    @SuppressWarnings("unchecked")
    public static <T> void subscribe(final String tag, final Consumer<T> consumer) {
        subscriptions.add(bus.filter(new Predicate<Object[]>() {
            @Override
            public boolean test(Object[] event) {
                return tag.equals(event[0]);
            }
        }).observeOn(mainThread).subscribe(new Consumer<Object[]>() {
            @Override
            public void accept(Object[] event) throws Exception {
                // The cast is unchecked. A wrong event type, or any exception thrown by the
                // consumer, goes to the error consumer below and ends this subscription for good.
                consumer.accept((T) event[1]);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        }));
    }

    /**
     * Drops every subscription; events not yet delivered are dropped too.
     */
    public static void clear() {
        // clear disposes every subscriber in the app at once but leaves the composite usable, so
        // later subscribe calls still work.
        subscriptions.clear();
    }
}
