/*
 * Two-way binds two IconInputLayout fields to a ProfileForm: the first layout shows firstName and
 * firstNameError, the second lastName and lastNameError, and text typed into either is written
 * back into the matching ObservableField by an inverse listener. Focus changes on each layout are
 * forwarded to the form through handleFocusChange. setProfile and the observable callbacks only
 * set bits in mDirtyFlags; executeBindings copies and clears them under the lock, re-reads only
 * the affected observables and updates the views. Text and focus listeners are attached only on a
 * full invalidate.
 */
package com.lornelin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.lornelin.be.listener.FocusChangeListener;
import com.lornelin.feature.shared.input.ProfileForm;
import com.lornelin.feature.shared.profile.update.input.IconInputLayout;

public class ProfileInputsBinding extends ProfileUpdateInputBinding implements FocusChangeListener.FocusChangeCallback {

	public ProfileInputsBinding(DataBindingComponent bindingComponent, View root) {
		// Three binding slots: the LinearLayout root at 0 and the two input layouts at 1 and 2,
		// all reached by binding tag since sViewsWithIds is null.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private ProfileInputsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Four observable slots, localFieldId 0 to 3: lastName, firstName, lastNameError and
		// firstNameError, in the order executeBindings registers them.
		super(bindingComponent, root, 4
			, (IconInputLayout) bindings[1]
			, (IconInputLayout) bindings[2]
			);
		this.firstInputLayout.setTag(null);
		this.secondInputLayout.setTag(null);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Ids 1 and 2 are the values handleFocusChange switches on; both listeners must exist
		// before invalidateAll, because the pass it schedules attaches them.
		this.firstFocusListener = new FocusChangeListener(this, 1);
		this.secondFocusListener = new FocusChangeListener(this, 2);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x20 is the full-invalidate bit; every mask in executeBindings includes it, and
				// it is the only bit that attaches the text and focus listeners.
				mDirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		if (15 == variableId) {
			setProfile((ProfileForm) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setProfile(ProfileForm Profile) {
		this.profile = Profile;
		synchronized(this) {
			// 0x10 re-reads all four observables but does not reattach listeners; they read
			// this.profile when they fire, so they follow the new form.
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(15);
		super.requestRebind();
	}

	@Override
	public final void handleFocusChange(int viewId, View view, boolean hasFocus) {
		// Case 1 is the first layout's listener and sets loading; case 2 is the second's and sets
		// editable. With no profile, or with any other id, the change is dropped.
		switch(viewId) {
			case 1: {
				ProfileForm profile = this.profile;
				boolean profileNotNull = profile != null;
				if (profileNotNull) {
					profile.setLoading(hasFocus);
				}
				break;
			}
			case 2: {
				ProfileForm profile = this.profile;
				boolean profileNotNull = profile != null;
				if (profileNotNull) {
					profile.setEditable(hasFocus);
				}
				break;
			}
		}
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Slot 0 sets 0x1, slot 1 sets 0x2, slot 2 sets 0x4 and slot 3 sets 0x8; in each handler
		// only fieldId 0 counts as a change.
		switch (localFieldId) {
			case 0 :
				return onFirstStringChanged((ObservableField<String>) object, fieldId);
			case 1 :
				return onSecondStringChanged((ObservableField<String>) object, fieldId);
			case 2 :
				return onFirstIntChanged((ObservableInt) object, fieldId);
			case 3 :
				return onSecondIntChanged((ObservableInt) object, fieldId);
		}
		return false;
	}
	private boolean onFirstStringChanged(ObservableField<String> profileLastName, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
						mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onFirstIntChanged(ObservableInt profileLastNameError, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
						mDirtyFlags |= 0x4L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onSecondStringChanged(ObservableField<String> profileFirstName, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
						mDirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onSecondIntChanged(ObservableInt profileFirstNameError, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
						mDirtyFlags |= 0x8L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Swapping under the lock keeps changes that arrive during the pass as bits for the
			// next one.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ProfileForm profile = this.profile;
		String profileLastName = null;
		String profileFirstName = null;
		int profileLastNameError = 0;
		int profileFirstNameError = 0;

		// 0x3f is every bit; each inner mask is one observable's bit plus 0x10 and 0x20, for
		// example 0x31 for lastName.
		if ((dirtyFlags & 0x3fL) != 0) {
				if ((dirtyFlags & 0x31L) != 0) {
						ObservableField<String> profileLastName1 = null;
						if (profile != null) {
							// read profile.lastName
							profileLastName1 = profile.getLastName();
						}
						// Registering null when the profile or field is missing drops the listener
						// a previous profile left in slot 0.
						updateRegistration(0, profileLastName1);

						if (profileLastName1 != null) {
							// read profile.lastName.get()
							profileLastName = profileLastName1.get();
						}
				}
				if ((dirtyFlags & 0x32L) != 0) {
						ObservableField<String> profileFirstName1 = null;
						if (profile != null) {
							// read profile.firstName
							profileFirstName1 = profile.getFirstName();
						}
						updateRegistration(1, profileFirstName1);

						if (profileFirstName1 != null) {
							// read profile.firstName.get()
							profileFirstName = profileFirstName1.get();
						}
				}
				if ((dirtyFlags & 0x34L) != 0) {
						ObservableInt profileLastNameError1 = null;
						if (profile != null) {
							// read profile.lastNameError
							profileLastNameError1 = profile.getLastNameError();
						}
						updateRegistration(2, profileLastNameError1);

						if (profileLastNameError1 != null) {
							// read profile.lastNameError.get()
							profileLastNameError = profileLastNameError1.get();
						}
				}
				if ((dirtyFlags & 0x38L) != 0) {
						ObservableInt profileFirstNameError1 = null;
						if (profile != null) {
							// read profile.firstNameError
							profileFirstNameError1 = profile.getFirstNameError();
						}
						updateRegistration(3, profileFirstNameError1);

						if (profileFirstNameError1 != null) {
							// read profile.firstNameError.get()
							profileFirstNameError = profileFirstNameError1.get();
						}
				}
		}
		// Example: typing in the first layout runs firstInverseListener, which sets firstName;
		// slot 1 notifies, 0x2 is set, and this block writes the value to the first layout.
		if ((dirtyFlags & 0x32L) != 0) {
			this.firstInputLayout.setEditTextValue(profileFirstName);
		}
		if ((dirtyFlags & 0x20L) != 0) {
			IconInputLayout.bindTextChanged(this.firstInputLayout, firstInverseListener);
			this.firstInputLayout.setOnIconInputLayoutFocusChange(this.firstFocusListener);
			IconInputLayout.bindTextChanged(this.secondInputLayout, secondInverseListener);
			this.secondInputLayout.setOnIconInputLayoutFocusChange(this.secondFocusListener);
		}
		if ((dirtyFlags & 0x38L) != 0) {
			// Errors stay 0 when the profile or the ObservableInt is missing, and 0 is then passed
			// to setErrorResource.
			IconInputLayout.setErrorResource(this.firstInputLayout, profileFirstNameError);
		}
		if ((dirtyFlags & 0x31L) != 0) {
			this.secondInputLayout.setEditTextValue(profileLastName);
		}
		if ((dirtyFlags & 0x34L) != 0) {
			IconInputLayout.setErrorResource(this.secondInputLayout, profileLastNameError);
		}
	}
	// Listener Stub Implementations
	private InverseBindingListener firstInverseListener = new InverseBindingListener() {
		// Reads the text when called and stores it in the current profile's firstName; if the
		// profile or field is null the text is not saved.
		@Override
		public void onChange() {
			// Inverse of profile.firstName
			String editTextValue = ProfileInputsBinding.this.firstInputLayout.getEditTextValue();
			ProfileForm profile = ProfileInputsBinding.this.profile;
			boolean argNotNull = profile != null;
			if (argNotNull) {
				ObservableField<String> firstName = profile.getFirstName();
				boolean setNotNull = firstName != null;
				if (setNotNull) {
					firstName.set(editTextValue);
				}
			}
		}
	};
	private InverseBindingListener secondInverseListener = new InverseBindingListener() {
		// Same as the first listener, but for the second layout and lastName.
		@Override
		public void onChange() {
			// Inverse of profile.lastName
			String editTextValue = ProfileInputsBinding.this.secondInputLayout.getEditTextValue();
			ProfileForm profile = ProfileInputsBinding.this.profile;
			boolean argNotNull = profile != null;
			if (argNotNull) {
				ObservableField<String> lastName = profile.getLastName();
				boolean setNotNull = lastName != null;
				if (setNotNull) {
					lastName.set(editTextValue);
				}
			}
		}
	};
	// instance data / listeners
	private final View.OnFocusChangeListener firstFocusListener;
	private final View.OnFocusChangeListener secondFocusListener;

	/**
	 * -1 keeps every bit set until the constructor's invalidateAll replaces it with 0x20.
	 */
	private long mDirtyFlags = -1L;

	private static final ViewDataBinding.IncludedLayouts sIncludes;

	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

// views
	private final LinearLayout rootLayout;
}
