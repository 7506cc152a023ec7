package e.a.d.f;

import android.os.AsyncTask;

/**
 * An async task: runInBackground runs in the background, onResult on the main thread with its
 * result, start starts it.
 */
public abstract class BackgroundTask<P, Pr, R> extends AsyncTask<P, Pr, R> {
    protected abstract R runInBackground(P... params);

    protected void onResult(R result) {
    }

    @SafeVarargs
    public final void start(P... params) {
        executeOnExecutor(THREAD_POOL_EXECUTOR, params);
    }

    @Override
    protected final R doInBackground(P... params) {
        return runInBackground(params);
    }

    @Override
    protected final void onPostExecute(R result) {
        onResult(result);
    }
}
