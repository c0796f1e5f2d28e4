package hik.business.os.alarmlog.common.business.actions.base;

import android.os.AsyncTask;

import hik.common.os.xcfoundation.XCError;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InterActionTask<T extends BaseInterAction> extends AsyncTask<Void, Void, XCError> {

    private BaseInterAction mBaseInterAction;

    public InterActionTask(BaseInterAction action) {
        mBaseInterAction = action;
    }

    @Override
    protected XCError doInBackground(Void... voids) {
        return mBaseInterAction.run();
    }

    @Override
    protected void onPostExecute(XCError errorInfo) {
        super.onPostExecute(errorInfo);
        // onPostExecute runs on the main thread, so listeners may touch the UI.
        mBaseInterAction.onActionFinish(errorInfo);
    }


    public void execute() {
        // Each call builds a new cached pool, so tasks never share threads across calls.
        ExecutorService threadPool = Executors.newCachedThreadPool();
        executeOnExecutor(threadPool);
    }
}
