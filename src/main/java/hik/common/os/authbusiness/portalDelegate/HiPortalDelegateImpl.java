package hik.common.os.authbusiness.portalDelegate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import hik.business.hi.portal.entry.PortalListener;
import hik.business.hi.portal.config.HiPortalUserInterfaceIdiom;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.delegate.AccountInfo;
import hik.business.hi.portal.delegate.BaseRequest;
import hik.business.hi.portal.delegate.HiPortalNetProtocol;
import hik.business.hi.portal.delegate.HiPortalPasswordLevel;
import hik.business.hi.portal.delegate.LoginRequest;
import hik.business.hi.portal.delegate.ModifyPasswordRequest;
import hik.business.hi.portal.delegate.PortalAuthorityService;
import hik.business.hi.portal.delegate.VerificationCode;
import hik.business.hi.portal.delegate.VerifyCodeRequest;
import hik.common.hi.framework.manager.HiErrorManager;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.auth.R;
import hik.common.os.authbusiness.OSAUPortalService;
import hik.common.os.authbusiness.error.PortalErrorManager;
import hik.common.os.authbusiness.error.PortalErrorParser;
import hik.common.os.authbusiness.flurry.FlurryAnalysisEnum;
import hik.common.os.authbusiness.flurry.FlurryAnalysisUtils;
import hik.common.os.authbusiness.push.AuthPushManager;
import hik.common.os.authbusiness.push.IPushEventFinishCallback;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

/**
 * 
 * <p>校验服务接口实现类</p>
 *
 */
public class HiPortalDelegateImpl implements PortalAuthorityService {
	
	/**
	 * Holds the account of the last successful login; logout() sets it back to null.
	 */
	private HiPortalAccountImpl mAccount;
	
	@Override
	public AccountInfo getAccountInfo() {
		return mAccount;
	}
	
	/**
	 * 获取自动登陆的token
	 *
	 * @return 获取到的token
	 */
	@Override
	public String getAutoLoginToken() {
		return OSAUPortalService.getCertificate();
	}


	public HiPortalPasswordLevel checkPasswordLevel(BaseRequest request) {
		return null;
	}
	
	@Override
	public HiPortalPasswordLevel getCheckPasswordLevel() {
		int nPasswordStrength = OSAUPortalService.getPasswordStrength();
		HiPortalPasswordLevel passwordLevel;
		
		// Maps the server strength 0..2 to DANGEROUS, LOW or MEDIUM; every other value, including
		// negatives, becomes HIGH.
		switch (nPasswordStrength) {
		case 0:
			passwordLevel = HiPortalPasswordLevel.DANGEROUS;
			break;
		case 1:
			passwordLevel = HiPortalPasswordLevel.LOW;
			break;
		case 2:
			passwordLevel = HiPortalPasswordLevel.MEDIUM;
			break;
		default:
			passwordLevel = HiPortalPasswordLevel.HIGH;
			break;
		}
		return passwordLevel;
	}

	/**
	 * 根据密码安全等级获取密码提示
	 *
	 * @param level
	 *            密码安全等级
	 * @return 密码提示
	 */
	@Override
	public String getPasswordRulePrompt (HiPortalPasswordLevel level) {
		String rulePrompt = null;

		Context context = HiModuleManager.getInstance().getApplicationContext();

		int passwordStrength = OSAUPortalService.getPasswordStrength();
		// If the server strength equals NONE's value, the rule-error text is returned whatever
		// level was passed in.
		if (passwordStrength == HiPortalPasswordLevel.NONE.getValue()) {
			rulePrompt = context.getString(R.string.os_hcm_PasswordRuleError);
			return rulePrompt;
		}

		// DANGEROUS has no prompt, and a level not listed here also returns null.
		if (level == HiPortalPasswordLevel.DANGEROUS) {
			return null;
		} else if (level == HiPortalPasswordLevel.HIGH) {

			rulePrompt = context.getString(R.string.os_hcm_PasswordRisk);
		} else if (level == HiPortalPasswordLevel.MEDIUM) {

			rulePrompt = context.getString(R.string.os_hcm_LoginPwdTipMiddle);
		} else if (level == HiPortalPasswordLevel.LOW) {

			rulePrompt = context.getString(R.string.os_hcm_LoginPwdTipWeak);
		}

		return rulePrompt;
	}
	
	public List<String> queryValidMenukeys() {
		return null;
	}

	@Override
	public boolean login(LoginRequest loginRequest) {
		boolean loginResult = false;
		// Listeners are fetched before login and are notified only if login succeeds.
		List<Object> listenes = HiModuleManager.getInstance().getNewObjectsWithInterface(PortalListener.class);

		// The cast throws if the request's account is not a HiPortalAccountImpl.
		HiPortalAccountImpl account = (HiPortalAccountImpl) loginRequest.getAccountInfo();

		HiPortalPasswordAuthorityImpl passwordAuth = null;
		HiPortalAutoLoginAuthorityImpl autoLoginAuth = null;

		// If the authority is neither type, both stay null, no login is tried and false is
		// returned.
		if (loginRequest.getAuthorityInfo() instanceof HiPortalPasswordAuthorityImpl) {
			passwordAuth = (HiPortalPasswordAuthorityImpl) loginRequest.getAuthorityInfo();
		} else if (loginRequest.getAuthorityInfo() instanceof HiPortalAutoLoginAuthorityImpl) {
			autoLoginAuth = (HiPortalAutoLoginAuthorityImpl) loginRequest.getAuthorityInfo();
		}

		//设备MacAdress
		String mac = PortalUtils.getMacAddress();

		PortalConfig portalConfig = PortalConfig.getInstance();
		HiPortalUserInterfaceIdiom userInterfaceIdiom = portalConfig.getUserInterfaceIdiom();

		boolean isPhone = userInterfaceIdiom == HiPortalUserInterfaceIdiom.PHONE;

		String szClientType = (isPhone) ? "ivms5260" : "ivms5260hd";//客户端类型

		String username = account.getAccountName();
		int isDomain = 0;//0非域用户，1域用户

		// A backslash in the name marks a domain user (isDomain = 1).
		boolean isDomainUser = username.contains("\\");

		if (isDomainUser) {
			isDomain = 1;
		}

		boolean ishttps = false;
		if(account.getNetProtocol() == HiPortalNetProtocol.HTTPS){
			ishttps = true;
		}
	    XCError xcError = new XCError();
        if(autoLoginAuth != null){
            // For auto-login the token takes the password's place, with no verification code, the
            // second-to-last flag set to 1, and remember set to true.
            loginResult =  OSAUPortalService.login(account.getServerAddress(), account.getPort(), ishttps,
                    username, autoLoginAuth.getAutoLoginToken(),
                    mac, szClientType, "", isDomain, 1, true, xcError);

        }else if(passwordAuth != null){

            // Stays "" when no verification code was given.
            String code = "";

            HiPortalVerifacationCodeImpl verificationCode = (HiPortalVerifacationCodeImpl) passwordAuth.getVerificationCode();

            if (verificationCode != null) {
                code = verificationCode.getCode();
            }

			// For password login the second-to-last flag is 0 and remember follows the user's
			// choice.
			loginResult =  OSAUPortalService.login(account.getServerAddress(), account.getPort(), ishttps,
					username, passwordAuth.getPassword(),
					mac, szClientType, code, isDomain, 0, passwordAuth.isRememberPassword(), xcError);
		}

        if (loginResult) {

			if(listenes != null) {
				for (PortalListener listener : (List<PortalListener>) (List<?>) listenes) {
					listener.portalLoginSuccess();
				}
			}

        	// The account is stored only after the listeners have run, and only when login
        	// succeeds.
        	mAccount = account;

			if (isDomain == 0) {

				FlurryAnalysisUtils.clickListener(FlurryAnalysisEnum.LOGIN_NORMAL);

			} else if (isDomain == 1) {

				FlurryAnalysisUtils.clickListener(FlurryAnalysisEnum.LOGIN_DOMAIN);

			}

			PortalUtils.doLoginSuccessConfig();
		} else {
			// On failure the error is kept through HiErrorManager so the caller can read it.
			HiErrorManager.setLastError(xcError.getErrorDes(), xcError.getErrorCode(), xcError.getErrorModule());
		}

		return loginResult;
	}

	@Override
	public boolean logout() {
		// The account is cleared first; the push unregister result is not waited for.
		mAccount = null;


		// 反注册推送设备
		AuthPushManager.getInstance().unRegisterPush(new IPushEventFinishCallback() {
			@Override
			public void onEventFinish(String eventName) {

			}
		});

		// Always reports success, whatever the unregister or logout outcome.
		OSAUPortalService.logout();
		return true;
	}



	@Override
	public boolean modifyPassword(
			ModifyPasswordRequest modifyPasswordRequest) {
		HiPortalModifyPasswordParamImpl modifyParam = (HiPortalModifyPasswordParamImpl) modifyPasswordRequest;
		XCError xcError = new XCError();
		OSAUPortalService.changePassword(modifyParam.getOldPassword(), modifyParam.getNewPassword(),xcError);
		// A non-zero error code means the change failed; 0 is success.
		if(xcError.getErrorCode() != 0){
			
			String strError = "";
			
			// For a low-strength rejection the message is picked from the server's strength
			// setting: 1 weak, 2 medium, anything else the risk text.
			if(PortalErrorManager.equals(xcError, PortalErrorParser.ERROR_PASSWORD_STRENGTH_LOW)){
				int strength = OSAUPortalService.getPasswordStrength();
				switch (strength) {
				case 1:
					strError = HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_LoginPwdTipWeak);
					break;
				case 2:
					strError = HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_LoginPwdTipMiddle);
					break;
				default:
					strError = HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_PasswordRisk);
					break;
				}
			}else{
				strError =  PortalErrorManager.getStringFromError(xcError);
			}
			
			HiErrorManager.setLastError(xcError.getErrorModule(), xcError.getErrorCode(), strError);
			
			return false;
		} else {
			
			return true;
		}
	}

	@Override
	public VerificationCode requestVerifyCode(VerifyCodeRequest verifyCodeRequest) {
		// The cast throws unless the request is a HiPortalVerificationCodeParamImpl.
		HiPortalVerificationCodeParamImpl verifyCodeParam = (HiPortalVerificationCodeParamImpl) verifyCodeRequest;
		String account = ((HiPortalAccountImpl)verifyCodeParam.getAccountInfo()).getAccountName();
		String mac = PortalUtils.getMacAddress();

		XCError xcError = new XCError();
		byte[] verificationCode = null;

		verificationCode = OSAUPortalService.requestVerifyCode(account, mac,
				xcError);

		// An error code, a null result or an empty result all count as failure.
		if (xcError.getErrorCode() != 0 || verificationCode == null
				 || verificationCode.length == 0) {
			HiErrorManager.setLastError(xcError.getErrorDes(), xcError.getErrorCode(), xcError.getErrorModule());

			return null;
		}

		Bitmap bitmapCode = null;
		try {
            // The server returns the captcha image as Base64; it is decoded into bytes and then
            // into a Bitmap.
            byte[] bytes = Base64.decode(verificationCode, Base64.DEFAULT);
            bitmapCode = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (Exception e) {
			e.printStackTrace();
			// Bad Base64 or image data returns null without setting a last error.
			return null;
		}

		// 生成验证码
		HiPortalVerifacationCodeImpl verification = new HiPortalVerifacationCodeImpl();
		verification.setCodeImage(bitmapCode);
		
		return verification;
	}
}
