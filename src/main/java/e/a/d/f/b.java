package e.a.d.f;

import android.os.AsyncTask;

/** An async task: e runs in the background, l on the main thread with its result, f starts it. */
public abstract class b<P, Pr, R> extends AsyncTask<P, Pr, R> {
    protected abstract R e(P... params);

    protected void l(R result) {
    }

    @SafeVarargs
    public final void f(P... params) {
        executeOnExecutor(THREAD_POOL_EXECUTOR, params);
    }

    @Override
    protected final R doInBackground(P... params) {
        return e(params);
    }

    @Override
    protected final void onPostExecute(R result) {
        l(result);
    }
}
