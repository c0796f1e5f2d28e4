package hik.business.hi.portal.password;

import hik.business.hi.portal.R;
import hik.business.hi.portal.error.ErrorMessages;
import hik.business.hi.portal.base.ThreadPoolTask;
import hik.business.hi.portal.delegate.HiPortalPasswordLevel;
import hik.business.hi.portal.module.PortalServerClient;
import hik.business.hi.portal.widget.toast.ToastUtils;
import hik.common.hi.framework.manager.HiError;
import hik.common.hi.framework.manager.HiErrorManager;

public class ModifyPasswordPresenter implements PasswordPresenter {

    private ModifyPasswordFragment fragment;

    public ModifyPasswordPresenter(ModifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadPasswordLevel() {
        LoadLevelTask task = new LoadLevelTask();
        // Runs off the main thread; onPostExecute delivers the level to the fragment, which falls
        // back to a default prompt on empty text.
        task.executeParallel(new Void[0]);
    }

    @Override
    public void modifyPassword(String account, String oldPassword, String newPassword, String token) {
        ModifyPasswordTask task = new ModifyPasswordTask(account, oldPassword, newPassword, token);
        task.executeParallel(new Void[0]);
    }

    /**
     * 加载密码级别
     */
    private class LoadLevelTask extends ThreadPoolTask<Void, Void, HiPortalPasswordLevel> {

        private HiPortalPasswordLevel level;
        private HiError error;

        @Override
        protected HiPortalPasswordLevel doInBackground(Void... voids) {
            level = PortalServerClient.getInstance().getCheckPasswordLevel();
            // A value of -1 marks a failed lookup; the error is kept but the level is still shown.
            if (level.getValue() == -1) {
                error = HiErrorManager.getLastError();
            }
            return level;
        }

        @Override
        protected void onPostExecute(HiPortalPasswordLevel level) {
            fragment.showPasswordLevel(level);
        }

        // 加载级别时不显示转圈
        @Override
        protected void onPreExecute() {
        }
    }

    /**
     * 修改密码异步任务
     */
    private class ModifyPasswordTask extends ThreadPoolTask<Void, Void, Boolean> {

        private String account = null;
        private String oldPassword = "";
        private String newPassword = "";
        private String token = null;

        private HiError error;

        public ModifyPasswordTask(String account, String oldPassword, String newPassword, String token) {
            this.account = account;
            this.oldPassword = oldPassword;
            this.newPassword = newPassword;
            this.token = token;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean result = PortalServerClient.getInstance().modifyPassword(account, oldPassword, newPassword, token);
            //修改失败的情况下
            if (!result) {
                //得到错误信息
                error = HiErrorManager.getLastError();
            } else {
                // After a successful change the current session is ended, so the user must sign in
                // again with the new password.
                if (PortalServerClient.getInstance().isLoggedIn()){
                    PortalServerClient.getInstance().logout();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            fragment.showLoading(false);
            if (result) {
                ToastUtils.makeSuccess(fragment.getActivity(), fragment.getResources().getString(R.string.hi_portal_kModifyPwdSuccess), 0).show();
                // The new password is passed where handleResult expects an account, and 2001 is
                // the code that sends the fragment back to login.
                fragment.handleResult(newPassword, 2001);
            } else {
                // A missing error maps to code 0, which falls through to the generic message.
                int errorCode = error != null ? error.getErrorCode() : 0;
                // Code 1009 is shown as a wrong old password; every other code uses the shared
                // error text.
                if(errorCode == 1009) {
                    ToastUtils.makeError(fragment.getActivity(), fragment.getResources().getString(R.string.hi_portal_kOldPasswordNotCorrect), 0).show();
                } else {
                    ToastUtils.makeError(fragment.getActivity(), ErrorMessages.getErrorText(error), 0).show();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            // Paired with showLoading(false) at the start of onPostExecute, so the dialog closes
            // on both success and failure.
            fragment.showLoading(true);
        }
    }
}
