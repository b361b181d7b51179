/*
 * First registration step: the user types a name and ticks an agreement checkbox, and the next
 * button opens RegisterSecondActivity with the name as the "name" extra. The next button is
 * clickable only while the checkbox is ticked and the name is non-empty. Both the text watcher and
 * the checkbox toggle enforce this rule, by changing the button background and its clickable state
 * together.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import me.dorbevo.talk.android.phone.R;

public class RegisterFirstActivity extends BaseAppCompatActivity {

    @Bind(R.id.next_btn)
    Button next_btn;

    @Bind(R.id.name_edt)
    EditText name_edt;

    @Bind(R.id.agree_img)
    ImageView iBtn;

    @Bind(R.id.title_tv)
    TextView titleTv;

    /**
     * Checkbox state, initially ticked, so typing alone can enable the next button.
     */
    private boolean isCheck = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_first;
    }

    @Override
    protected void toStart() {
        titleTv.setText("注册第一步");
        // Starts unclickable because the name field is empty at start.
        next_btn.setClickable(false);
        name_edt.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.agreement_tv, R.id.agree_img, R.id.next_btn})
    void click(View view) {
        switch (view.getId()) {

            case R.id.next_btn:
                Intent back = new Intent(this, RegisterSecondActivity.class);
                back.putExtra("name",name_edt.getText().toString());
                startActivity(back);
                break;

            case R.id.agreement_tv:
                Intent intent = new Intent(this, AgreementActivity.class);
                this.startActivity(intent);
                break;

            case R.id.agree_img:

                // Ticking re-enables next only when a name is present; for example, with an empty
                // name the checkbox turns on but next stays disabled.
                if (!isCheck) {
                    iBtn.setImageResource(R.drawable.check);

                    if (name_edt.getText().toString().length() > 0){
                        next_btn.setBackgroundResource(R.drawable.next_btn);
                        next_btn.setClickable(true);
                    }

                    isCheck = true;
                } else {
                    // Unticking always disables next, whatever the name.
                    iBtn.setImageResource(R.drawable.uncheck);
                    next_btn.setBackgroundResource(R.drawable.regist_btn);
                    next_btn.setClickable(false);
                    isCheck = false;
                }
                break;
        }

    }

    private TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            Log.d("TAG", "afterTextChanged--------------->");

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.d("TAG", "beforeTextChanged--------------->");

        }

        // Names longer than 16 characters only trigger a warning toast; they do not block the next
        // button.
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.d("TAG", "onTextChanged--------------->");
            if (s.length() > 16){
                Toast.makeText(RegisterFirstActivity.this,"你名字有这么长吗",Toast.LENGTH_LONG).show();
            }
            // Same rule as the checkbox toggle: ticked and at least one character enables next,
            // anything else disables it.
            if (isCheck && s.length() > 0) {
                next_btn.setBackgroundResource(R.drawable.next_btn);
                next_btn.setClickable(true);

            } else {
                next_btn.setBackgroundResource(R.drawable.regist_btn);
                next_btn.setClickable(false);
            }

        }

    };
}
