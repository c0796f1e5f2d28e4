package hik.common.os.hikcentral.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 对话框，由图标、标题、消息、下方两个按钮组成。<br/>
 * 通过{@link CommonDialog.Builder}构建对话框，设置图标、标题、消息内容，以及按钮的事件
 * 
 */
public class CommonDialog extends Dialog {

	/**
	 * <p>顶部标题文本控件</p>
	 */
	private TextView titleView;
	
	/**
	 * <p>图标控件</p>
	 */
	private ImageView iconView;
	
	/**
	 * <p>内容布局容器</p>
	 */
	private LinearLayout contentLayout;
	
	/**
	 * <p>消息文本控件</p>
	 */
	private TextView messageView;
	
	/**
	 * <p>积极按钮点击控件</p>
	 */
	private Button positiveButton;
	
	/**
	 * <p>消极按钮点击控件</p>
	 */
	private Button negativeButton;
	
	/**
	 * <p>按钮布局容器</p>
	 */
	private LinearLayout buttonLayout;
	
	/**
	 * <p>分割线布局容器</p>
	 */
	private LinearLayout dividerLayout;
	
	/**
	 * <p>设置主题，默认白色主题</p>
	 */
	private int themeRes = R.style.CommonDialogLightTheme;

	/**
	 * <p>外观布局对象</p>
	 */
	private View contentView;

	/**
	 * <p>设置是否能取消，默认为false</p>
	 */
	private boolean cancelable = false;

	/**
	 * <p>如果该对话框可以取消，当点击屏幕外是否取消，默认false</p>
	 */
	private boolean canceledOnTouchOutside = false;
	
	/**
	 * <p>主题资源id初始化</p>
	 * @param context 上下文对象
	 * @param themeRes 主题资源id
	 */
	public CommonDialog(Context context, int themeRes) {
		super(context, themeRes);
		// Runs before any Builder settings apply, so the cancel flags set here are always false;
		// buildDialog sets them again later.
		initViews(context);
	}

	/**
	 * 初始化视图界面对象
	 * @param context 上下文对象
	 */
	private void initViews(Context context){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the root's layout params are dropped; buildDialog gives them
		// when it adds the view.
		contentView = inflater.inflate(R.layout.common_dialog, null);
		titleView = (TextView) contentView.findViewById(R.id.dialog_title);
		iconView = (ImageView) contentView.findViewById(R.id.dialog_icon);
		contentLayout = (LinearLayout) contentView.findViewById(R.id.dialog_content);
		messageView = (TextView) contentView.findViewById(R.id.dialog_message);
		positiveButton = (Button) contentView.findViewById(R.id.dialog_positive_btn);
		negativeButton = (Button) contentView.findViewById(R.id.dialog_negative_btn);
		buttonLayout = (LinearLayout) contentView.findViewById(R.id.dialog_button_layout);
		dividerLayout = (LinearLayout) contentView.findViewById(R.id.dialog_divider_layout);
		//设置是否能取消
		setCancelable(cancelable);
		//如果该对话框可以取消，当点击屏幕外是否取消，默认false
		setCanceledOnTouchOutside(canceledOnTouchOutside);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window width is fixed to this dimension on every creation, whatever the content;
		// height follows the content.
		int setWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.os_hcw_dialog_bg_min_width);
		// getWindow() can return null, so the size is set only when a window exists.
		if(getWindow() != null){
			getWindow().setLayout(setWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	/**
	 * 对话框构造类
	 */
	public static class Builder {
		
		/**
		 * <p>上下文对象</p>
		 */
		private Context context;
		
		/**
		 * <p>顶部标题文本</p>
		 */
		private String title;
		
		/**
		 * <p>图标</p>
		 */
		private Drawable icon;
		
		/**
		 * <p>中间的文本消息</p>
		 */
		private String message;
		
		/**
		 * <p>积极按钮文本</p>
		 */
		private String positiveText;
		
		/**
		 * <p>积极按钮点击事件监听器</p>
		 */
		private DialogInterface.OnClickListener positiveListener;
		
		/**
		 * <p>消极按钮文本</p>
		 */
		private String negativeText;
		
		/**
		 * <p>消极按钮点击事件监听器</p>
		 */
		private DialogInterface.OnClickListener negativeListener;

		/**
		 * <p>自定义内容视图</p>
		 */
		private View customView;

		/**
		 * <p>内容界面高度</p>
		 */
		private int contentHeight = -1;
		
		/**
		 * <p>为true时点击积极按钮后不关闭对话框</p>
		 */
		private boolean keepOpenOnClick = false;
		
		/**
		 * <p>设置主题</p>
		 */
		private int themeRes = R.style.CommonDialogLightTheme;
		
		/**
		 * <p>设置是否能取消，默认为false</p>
		 */
		private boolean cancelable = false;
		
		/**
		 * <p>如果该对话框可以取消，当点击屏幕外是否取消，默认false</p>
		 */
		private boolean canceledOnTouchOutside = false;
		
		/**
		 * <p>设置消失监听</p>
		 */
		private OnDismissListener dismissListener;

		/**
		 * 构造对话框构造类
		 * @param context 上下文对象
		 */
		public Builder(Context context) {
			this.context = context;
		}
		
		/**
		 * 创建对话框核心方法
		 * @param transform 是否对自定义内容视图统一样式
		 * @return 对话框模型
		 */
		private CommonDialog buildDialog(boolean transform){
			//创建一个对话框
			final CommonDialog dialog = new CommonDialog(context, themeRes);
			// The inflated view is attached here, and setContentView at the end attaches the same
			// view again; both calls touch the window's content.
			dialog.addContentView(dialog.contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			
			//为标题赋值
			dialog.titleView.setText(title);
			// A title made only of spaces counts as absent. The message is centred whenever either
			// the title or the icon is missing.
			if(title == null || title.trim().length() == 0){
				//如果没有标题，则消息居中显示
				dialog.messageView.setGravity(Gravity.CENTER);
				dialog.titleView.setVisibility(View.GONE);
			}
			
			//为图标赋值
			dialog.iconView.setImageDrawable(icon);
			if(icon == null){
				//如果没有图标，则消息居中显示
				dialog.messageView.setGravity(Gravity.CENTER);
				dialog.iconView.setVisibility(View.GONE);
			}
			
			//设置积极按钮
			if (positiveText != null) {
				dialog.positiveButton.setText(positiveText);
				if (positiveListener != null) {
					dialog.positiveButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
							// With keepOpenOnClick the listener decides when to close; this class
							// has no setter for the flag, so it stays false.
							if (!keepOpenOnClick) {
								// cancel() also runs the cancel listener, and then dismiss, so the
								// dismissListener fires after every button press.
								dialog.cancel();
							}
						}
					});
				} else {
					// With no listener, a positive button that has text still closes the dialog.
					dialog.positiveButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.cancel();
						}
					});
				}
			} else {
				//设置积极按钮不可见，消极按钮使用单按钮背景
				dialog.positiveButton.setVisibility(View.GONE);
				// If the negative button is later hidden too, both buttons end up with the
				// single-button background.
				dialog.negativeButton.setBackgroundResource(R.drawable.common_dialog_single_btn_selector);
			}
			
			//设置消极按钮
			if (negativeText != null) {
				dialog.negativeButton.setText(negativeText);
				if (negativeListener != null) {
					dialog.negativeButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
							dialog.cancel();
						}
					});
				} else {
					dialog.negativeButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.cancel();
						}
					});
				}
			} else {
				//设置消极按钮不可见，积极按钮使用单按钮背景
				dialog.negativeButton.setVisibility(View.GONE);
				dialog.positiveButton.setBackgroundResource(R.drawable.common_dialog_single_btn_selector);
			}

			// Buttons are hidden only when their text is null, but an empty or blank text also
			// counts as absent for this check. When both are absent, the button bar and divider
			// are removed and the minimum size is dropped.
			if(negativeText == null || negativeText.trim().length() == 0){
				if(positiveText == null || positiveText.trim().length() == 0){
					//没有按钮时隐藏分割线和按钮布局
					dialog.dividerLayout.setVisibility(View.GONE);
					dialog.buttonLayout.setVisibility(View.GONE);
					dialog.contentView.setMinimumHeight(0);
					dialog.contentView.setMinimumWidth(0);
				}
			}
			
			// The message takes priority: when one is set, customView is ignored. With neither
			// set, the layout's default content stays.
			if (message != null) {
				//设置中间的文本消息
				dialog.messageView.setText(message);
			} else if (customView != null) {
				//设置自定义内容视图
				if (contentHeight > 0) {
					// Only a positive contentHeight is applied; the default of -1 keeps the
					// layout's own height.
					dialog.contentLayout.getLayoutParams().height = contentHeight;
				}
				dialog.contentLayout.removeAllViews();
				
				//若已有父布局则先从中移除
				if(customView.getParent() != null && customView.getParent() instanceof ViewGroup){
					((ViewGroup)customView.getParent()).removeView(customView);
				}

				dialog.contentLayout.addView(customView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// create() always passes true, so custom content is always restyled.
				if(transform){
					//统一自定义内容视图的样式
					styleViewTree(customView);
				}
			}
			//设置是否可取消
			dialog.setCancelable(cancelable);
			//设置点击边缘是否可取消
			dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
			//设置消失监听
			dialog.setOnDismissListener(dismissListener);
			dialog.setContentView(dialog.contentView);
			
			return dialog;
		}
		
		/**
		 * 供buildDialog()调用，递归统一控件样式
		 * @param v 控件
		 */
		private void styleViewTree(View v){
			//背景设为透明
			v.setBackgroundColor(0);
			if(v instanceof ViewGroup){
				ViewGroup vp = (ViewGroup) v;
				// An empty group keeps only the transparent background set above.
				if(vp.getChildCount() <= 0){
					return;
				}
				for(int i = 0;i < vp.getChildCount();i++){
					View vc = vp.getChildAt(i);
					if(vc instanceof ViewGroup){
						// Nested groups are searched all the way down; styleView also runs on each
						// group, but it changes only TextView, EditText and Button.
						styleViewTree(vc);
					}
					styleView(vc);
				}
			} else {
				styleView(v);
			}
		}
		
		/**
		 * 供styleViewTree(View v)调用，设置单个控件的样式
		 * @param view 控件
		 */
		private void styleView(View view){
			if(view instanceof TextView){
				TextView tv = (TextView) view;
				// EditText and Button are subclasses of TextView, so they pass through this block
				// first and the later blocks override parts of it.
				tv.setTextColor(context.getResources().getColor(R.color.common_dialog_light_text_selector));
				//重新设置padding值
				int paddingStyle = context.getResources().getDimensionPixelSize(R.dimen.os_hcw_common_layout_padding_5dp);
				tv.setPadding(paddingStyle, paddingStyle, paddingStyle, paddingStyle);
				//重新设置字体大小
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.os_hcw_common_textsize_18sp));
			
			}
			
			if(view instanceof EditText){
				EditText sv = (EditText) view;
				sv.setTextColor(context.getResources().getColor(R.color.common_dialog_light_text_selector));
				sv.setBackgroundResource(R.drawable.common_dialog_round_corner_edittext_shape);
				int paddingStyle = context.getResources().getDimensionPixelSize(R.dimen.os_hcw_common_layout_padding_5dp);
				sv.setPadding(paddingStyle, paddingStyle, paddingStyle, paddingStyle);
				//重新设置字体大小
				sv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.os_hcw_common_textsize_18sp));
			}
			
			if(view instanceof Button){
				Button bv = (Button) view;
				bv.setTextColor(context.getResources().getColor(R.color.os_hcw_dialog_btn_text));
				bv.setBackgroundResource(R.drawable.common_dialog_single_btn_selector);
				int paddingStyle = context.getResources().getDimensionPixelSize(R.dimen.os_hcw_common_layout_padding_5dp);
				bv.setPadding(paddingStyle, paddingStyle, paddingStyle, paddingStyle);
			}
		}
		
		/**
		 * 通过资源id，设置图标
		 * @param resId 资源id
		 * @return 对话框构造类
		 */
		public Builder setIcon(int resId){
			this.icon = context.getResources().getDrawable(resId);
			return this;
		}
		
		/**
		 * 通过资源id，设置标题
		 * @param resId 资源id
		 * @return 对话框构造类
		 */
		public Builder setTitle(int resId) {
			// Any styling in the resource text is dropped, since the title is held as a plain
			// String.
			this.title = context.getString(resId);
			return this;
		}

		/**
		 * <p>设置中间的消息</p>
		 * @param message 消息字符串
		 * @return 对话框构造类
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * <p>设置中间的消息</p>
		 * @param resId 消息资源id
		 * @return 对话框构造类
		 */
		public Builder setMessage(int resId) {
			this.message = context.getString(resId);
			return this;
		}
		
		/**
		 * 设置积极按钮，点击时调用listener
		 * @param textId 积极按钮文本资源id
		 * @param listener 积极按钮点击事件监听器
		 * @return 对话框构造类
		 */
		public Builder setPositiveButton(int textId,
				final DialogInterface.OnClickListener listener) {
			this.positiveText = context.getString(textId);
			this.positiveListener = listener;
			return this;
		}
		
		/**
		 * 设置消极按钮，点击时调用listener
		 * @param textId 消极按钮文本资源id
		 * @param listener 消极按钮点击事件监听器
		 * @return 对话框构造类
		 */
		public Builder setNegativeButton(int textId,
				final DialogInterface.OnClickListener listener) {
			this.negativeText = context.getString(textId);
			this.negativeListener = listener;
			return this;
		}
		
		/**
		 * 创建一个对话框
		 * @return 对话框模型
		 */
		public CommonDialog create() {			
			return buildDialog(true);
			
		}
		
		/**
		 * 创建对话框，并展示
		 * @return 对话框模型
		 */
		public CommonDialog show() {
			CommonDialog dialog = create();
			dialog.show();
			return dialog;
		}
	}

}
