package hik.business.os.HikcentralMobile.core.business.interaction.action;

import android.os.AsyncTask;

import hik.common.os.xcfoundation.XCError;

import java.util.concurrent.Executors;

/**
 * Runs an InteractionAction through AsyncTask: run() in doInBackground, onActionFinish from
 * onPostExecute on the UI thread.
 */
public class ActionTask extends AsyncTask<Void,Void,XCError> {
	private InteractionAction action;

	public ActionTask(InteractionAction action){
		this.action  = action;
	}

	@Override
	protected XCError doInBackground(Void... voids) {
		return action.run();
	}

	/**
	 * Each call creates a new cached thread pool, so tasks are not serialized behind the default
	 * AsyncTask executor.
	 */
	public void execute(){
		executeOnExecutor(Executors.newCachedThreadPool());
	}

    @Override
    protected void onPostExecute(XCError error) {
	    deliverResult(error);
    }

    /**
     * Subclasses may override this to change delivery. The action is notified only after the base
     * onPostExecute.
     */
    protected void deliverResult(XCError error){
	    super.onPostExecute(error);

	    action.onActionFinish(error);
    }
}
