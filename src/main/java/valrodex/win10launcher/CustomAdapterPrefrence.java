/*
 * Builds the launcher's settings list, where each row's text and two icons come from parallel
 * arrays at the row's position and taps are routed by position to screens, dialogs, system
 * settings, the share sheet or a feedback mail. All rows read and write app-wide state kept as
 * statics on MainActivity (sharedPreferences, editor, mainLayout, ultra), so MainActivity must
 * have set those before this list is shown. The dim switch on row 4 is persisted in the DIMPREF
 * preference as "ON" or "OFF" and also applied at once to the main layout's background. Picking a
 * color in openDialog stores it and restarts the whole app through an alarm.
 */
package valrodex.win10launcher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceActivity;
import android.provider.Settings;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Settings list adapter where each row position has a fixed meaning. Rows 0 and 15 are headers,
 * and a tap on row 4 does nothing but its switch icon acts. imageId and imageIdLeft are indexed
 * by position, so they must be at least as long as result.
 */
@SuppressLint("ResourceAsColor")
public class CustomAdapterPrefrence extends BaseAdapter {
	String[] result;
	Context context;
	int[] imageId;
	int[] imageIdLeft;
	/**
	 * Initial color handed to the picker in openDialog; onOk's color parameter shadows this field,
	 * so a pick does not update it.
	 */
	int color = Color.YELLOW;
	private ProgressDialog progress;
	Bitmap blurrBitmap;
	Bitmap bitmap;
	WallpaperManager wallpaperManager;
	/**
	 * Static, so each new adapter replaces it with the inflater of its own context, and every
	 * instance inflates with the latest one.
	 */
	private static LayoutInflater inflater = null;
	Activity activity;
	public static final int ADMIN_INTENT = 15;

	private static final String description = "Sample Administrator description";

	/**
	 * page serves as the context for inflating rows, starting activities and showing dialogs; the
	 * three arrays are kept by reference.
	 */
	public CustomAdapterPrefrence(PrefrencePage page,
			String[] prgmNameList, int[] prgmImages, int[] leftSideImage) {
		result = prgmNameList;
		context = page;
		imageId = prgmImages;
		imageIdLeft = leftSideImage;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		activity = new PreferenceActivity() {
		};
	}

	@Override
	public int getCount() {
		// The count follows result alone, while getView also indexes imageId and imageIdLeft with
		// the same position.
		return result.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position itself rather than a row object, so callers go by position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class Holder {
		TextView tv;
		ImageView img;
		ImageView imgleft;
	}

	/**
	 * convertView is ignored and a fresh row is inflated on every call, so each bind gets its own
	 * holder, listeners and slide-in animation.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder holder = new Holder();
		View rowView;
		rowView = inflater.inflate(R.layout.program_list, null);
		holder.tv = (TextView) rowView.findViewById(R.id.textView1);
		holder.img = (ImageView) rowView.findViewById(R.id.imageView1);
		holder.imgleft = (ImageView) rowView.findViewById(R.id.imageView2);

		// Throws ArrayIndexOutOfBoundsException here if either image array is shorter than result.
		holder.tv.setText(result[position]);
		holder.img.setImageResource(imageId[position]);
		holder.imgleft.setImageResource(imageIdLeft[position]);
		holder.tv.setTextColor(Color.parseColor("#f6f4f4"));
		holder.tv.setTypeface(MainActivity.ultra);
		holder.tv.setTextSize(18);
		// Centres the text in the row; used only for the header rows 0 and 15.
		RelativeLayout.LayoutParams forcentreText = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		forcentreText.addRule(RelativeLayout.CENTER_IN_PARENT);
		// Header style: larger centred text, and both icons made INVISIBLE, so they still take up
		// their space in the layout.
		if (position == 0) {
			holder.tv.setLayoutParams(forcentreText);
			holder.tv.setTextSize(25);
			try {

				holder.tv.setTextColor(Color.WHITE);
			} catch (Exception e) {
			}
			holder.img.setVisibility(View.INVISIBLE);
			holder.imgleft.setVisibility(View.INVISIBLE);

		}
		// Reapplies the same size, color and typeface set above, so row 4 looks like a normal row.
		if (position == 4) {
			holder.tv.setTextSize(18);

			holder.tv.setTextColor(Color.parseColor("#f6f4f4"));
			holder.tv.setTypeface(MainActivity.ultra);

		}
		if (position == 15) {
			holder.tv.setLayoutParams(forcentreText);
			holder.tv.setTextSize(25);
			holder.img.setVisibility(View.INVISIBLE);
			holder.imgleft.setVisibility(View.INVISIBLE);
			try {

				holder.tv.setTextColor(Color.WHITE);
			} catch (Exception e) {
			}

		}
		// Only the exact value "OFF" shows the off switch; a missing preference (default "") or
		// any other value shows it on.
		if (position == 4) {
			if (MainActivity.sharedPreferences.getString(MainActivity.DIMPREF,
					"").equals("OFF")) {
				holder.img.setImageResource(R.drawable.switchoff);

			} else {
				holder.img.setImageResource(R.drawable.switchon);

			}
		}

		// Only row 4 reacts. Example: with DIMPREF never saved, "" is not "OFF", so the else
		// branch runs, writing "OFF", clearing the background and showing the off icon.
		holder.img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (position == 4) {
					if (MainActivity.sharedPreferences.getString(
							MainActivity.DIMPREF, "").equals("OFF")) {
						holder.img.setImageResource(R.drawable.switchon);
						MainActivity.editor.putString(MainActivity.DIMPREF,
								"ON");
						// commit writes synchronously, so the next read of DIMPREF, here or
						// elsewhere, already sees the new value.
						MainActivity.editor.commit();
						// Changing mainLayout directly makes the dim state visible without a
						// restart.
						MainActivity.mainLayout
								.setBackgroundColor(Color.BLACK);
					} else {
						holder.img.setImageResource(R.drawable.switchoff);
						MainActivity.editor.putString(MainActivity.DIMPREF,
								"OFF");
						MainActivity.editor.commit();
						MainActivity.mainLayout
								.setBackgroundColor(Color.TRANSPARENT);
					}
				}
			}
		});

		// Row taps act by position. Tapping row 5 opens the city dialog, while tapping row 4's
		// icon toggles the dim switch.
		rowView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (position == 1) {
					context.startActivity(new Intent(context,
							WallpaperClassChoose.class));
					// ////SHOW SCREEN TO CHOOSE WALLPAPERS
				}
				if (position == 2) {
					openDialog(true);

				}
				if (position == 3) {

					context.startActivity(new Intent(context,
							SlidingPanelCooser.class));

				}
				if (position == 5) {
					showInputDialog();

				}

				// Settings screens open with implicit intents; any exception, such as no activity
				// handling the action, is swallowed and the tap does nothing.
				if (position == 6) {
					// //GO TO DISPLAY SETTINGS

					try {
						context.startActivity(new Intent(
								Settings.ACTION_DISPLAY_SETTINGS));
					} catch (Exception e) {
					}

				}
				if (position == 7) {
					// //GO TO SOUND SETTINGS

					try {
						context.startActivity(new Intent(
								Settings.ACTION_SOUND_SETTINGS));
					} catch (Exception e) {
					}

				}
				if (position == 8) {
					// GO TO WIFI SETTINGS

					try {
						context.startActivity(new Intent(
								Settings.ACTION_WIFI_SETTINGS));
					} catch (Exception e) {
					}

				}
				if (position == 9) {
					// airplane mode

					try {
						context.startActivity(new Intent(
								Settings.ACTION_AIRPLANE_MODE_SETTINGS));
					} catch (Exception e) {
					}
				}
				if (position == 10) {
					// Bluetooth

					try {
						context.startActivity(new Intent(
								Settings.ACTION_BLUETOOTH_SETTINGS));
					} catch (Exception e) {
					}
				}
				if (position == 11) {
					// DATA ROAMING

					try {
						context.startActivity(new Intent(
								Settings.ACTION_DATA_ROAMING_SETTINGS));
					} catch (Exception e) {
					}

				}

				if (position == 12) {
					// LOCATION TAG

					try {
						context.startActivity(new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					} catch (Exception e) {
					}
				}
				if (position == 13) {
					// APPLICATION MANAGER

					try {
						context.startActivity(new Intent(
								Settings.ACTION_APPLICATION_SETTINGS));
					} catch (Exception e) {
					}

				}

				if (position == 14) {
					// BATTERY USAGE

					try {
						context.startActivity(new Intent(
								Intent.ACTION_POWER_USAGE_SUMMARY));
					} catch (Exception e) {
					}

				}

				if (position == 16) {
					// //OPEN APP IN MARKET
					try {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=valrodex.win10launcher")));

					} catch (Exception e1) {

					}
				}

				if (position == 17) {
					// //SHARE APP
					try {
						// Sends plain text through a chooser so the user picks the target app.
						Intent i = new Intent(android.content.Intent.ACTION_SEND);
						i.setType("text/plain");
						i.putExtra(android.content.Intent.EXTRA_SUBJECT,
								"Titan Launcher 10");
						String
								sAux = "\nCheck this app on playstore\n\n";
						sAux = sAux + "https://play.google.com/store/apps/details?id=valrodex.win10launcher \n\n";
						i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
						context.startActivity(Intent.createChooser(i,
								"choose one"));
					} catch (Exception e1) {

					}
				}

				if (position == 18) {
					// //SEND EMAIL
					try {
						// sendEmail already catches its own errors; this catch is a second layer
						// around it.
						sendEmail();
					} catch (Exception e1) {

					}
				}
			}
		});

		// Since rows are never reused, the 500 ms slide-in replays every time a row is bound,
		// including when scrolling back to it.
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.slide_top_to_bottom);
		animation.setDuration(500);
		rowView.startAnimation(animation);
		return rowView;
	}

	/**
	 * Shows an indeterminate progress dialog, then after 1500 ms a Handler on the calling thread
	 * dismisses it, shows a toast and finishes the activity; context must be an Activity or the
	 * cast throws ClassCastException.
	 */
	public void download() {

		progress = new ProgressDialog(context);
		progress.setMessage("Blurring Background");
		progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progress.setIndeterminate(true);
		progress.setProgress(0);
		progress.show();

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				progress.setProgress(100);

				progress.dismiss();
				Toast.makeText(context, "Wallpaper Blurred", Toast.LENGTH_LONG)
						.show();
				((Activity) context).finish();
			}
		}, 1500);

	}

	/**
	 * Builds an ACTION_SEND mail intent typed message/rfc822 and shows a chooser; with no matching
	 * app a toast is shown instead, and any other exception is swallowed.
	 */
	protected void sendEmail() {
		try {
			Intent email = new Intent(Intent.ACTION_SEND,
					Uri.parse("mailto:"));
			email.setType("message/rfc822");
			email.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "feedback@mail.example" });
			email.putExtra(Intent.EXTRA_SUBJECT, "Feedback Win 10 Launcher");
			email.putExtra(Intent.EXTRA_TEXT, "..");
			try {
				context.startActivity(Intent.createChooser(email,
						"Choose an email client from..."));
			} catch (ActivityNotFoundException e) {
				Toast.makeText(context, "No email client installed.",
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e1) {

		}

	}

	/**
	 * Row 2 passes true, letting the picker choose an alpha value as well.
	 */
	void openDialog(boolean supportsAlpha) {
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(context, color,
				supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {

					@Override
					public void onCancel(AmbilWarnaDialog dialog) {
						// cancel was selected by the user

					}

					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						// The chosen ARGB color is committed synchronously, so it is on disk
						// before System.exit below ends the process.
						MainActivity.editor.putInt("122", color);
						MainActivity.editor.commit();

						// restart the app shortly so the new color is applied
						Intent mStartActivity = new Intent(context,
								MainActivity.class);
						// FLAG_CANCEL_CURRENT replaces any pending restart already created with
						// this request code.
						int mPendingIntentId = 123456;
						PendingIntent mPendingIntent = PendingIntent
								.getActivity(context, mPendingIntentId,
										mStartActivity,
										PendingIntent.FLAG_CANCEL_CURRENT);
						AlarmManager mgr = (AlarmManager) context
								.getSystemService(Context.ALARM_SERVICE);
						// Schedules MainActivity 100 ms from now by wall-clock time; the alarm
						// survives the process exit that follows.
						mgr.set(AlarmManager.RTC,
								System.currentTimeMillis() + 100,
								mPendingIntent);
						// Ends the process so that MainActivity starts fresh from the alarm and
						// reads the stored color.
						System.exit(0);
					}

				});
		dialog.show();
	}

	/**
	 * Whatever text is entered, including an empty string, is passed to changeCity unchanged.
	 */
	void showInputDialog() {

		// Only a positive button is set, so dismissing the dialog changes nothing.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Please set the city name you want weather report of..");

		final EditText input = new EditText(context);
		input.setInputType(InputType.TYPE_CLASS_TEXT);
		builder.setView(input);

		builder.setPositiveButton("Set",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						MainActivity.changeCity(input.getText()
								.toString());
					}
				});

		builder.show();

	}
}
