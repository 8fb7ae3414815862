package com.lornelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.XmlResourceParser;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.lornelin.rightnurse.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Inflates every layout of the app's binding mapper through DataBindingUtil, as the screens do (in an
 * activity of the app's theme, merge layouts into a FrameLayout), and for the bindings whose class a
 * test covers checks the root's tag, that each public view field is a view of the inflated tree, and
 * that setting each variable does not throw; a binding without variables executes here, one with them
 * in its screen's job test, with the values the screen gives. A binding whose construction throws counts for the range of its class.
 */
final class BindingsCheck {
    private BindingsCheck() {
    }

    static void check(Predicate<Class<?>> range) throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        activity.setTheme(R.style.AppTheme);
        controller.setup();
        // As ChatImagePreviewActivity does before it inflates its BigImageView.
        com.github.piasy.biv.BigImageViewer.initialize(com.github.piasy.biv.loader.glide.GlideImageLoader.with(activity));
        LayoutInflater inflater = activity.getLayoutInflater();
        Field table = DataBinderMapperImpl.class.getDeclaredField("layoutCodes");
        table.setAccessible(true);
        SparseIntArray codes = (SparseIntArray) table.get(null);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        List<String> failures = new ArrayList<>();
        int checked = 0;
        for (int i = 0; i < codes.size(); i++) {
            int id = codes.keyAt(i);
            String name = activity.getResources().getResourceEntryName(id);
            try {
                FrameLayout parent = new FrameLayout(activity);
                // A layout that embeds a <fragment> needs the fragment's host screen (fragment_offer_pages: the
                // calendar asks its parent fragment for the list's view model); the offers' job tests inflate it there.
                if (hasFragment(activity.getResources().getLayout(id))) continue;
                boolean merge = isMerge(activity.getResources().getLayout(id));
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, parent, merge);
                assertNotNull("no binding", binding);
                if (!range.test(binding.getClass())) continue;
                checked++;
                assertEquals("tag map", id, mapper.getLayoutId("layout/" + name + "_0"));
                View container = merge ? parent : binding.getRoot();
                assertSame("root's binding", binding, DataBindingUtil.getBinding(binding.getRoot()));
                for (Field field : binding.getClass().getFields()) {
                    Object value = field.get(binding);
                    if (View.class.isAssignableFrom(field.getType()) || value instanceof ViewDataBinding
                            || value instanceof ViewStubProxy) {
                        View view = value instanceof ViewDataBinding ? ((ViewDataBinding) value).getRoot()
                                : value instanceof ViewStubProxy ? ((ViewStubProxy) value).getViewStub() : (View) value;
                        assertNotNull(field.getName(), view);
                        assertTrue(field.getName() + " not in the layout", within(view, container));
                    }
                }
                boolean variables = false;
                for (Method setter : binding.getClass().getMethods()) {
                    if (!setter.getName().startsWith("set") || setter.getParameterCount() != 1 || setter.isBridge()
                            || !ViewDataBinding.class.isAssignableFrom(setter.getDeclaringClass())
                            || setter.getDeclaringClass() == ViewDataBinding.class) continue;
                    Class<?> type = setter.getParameterTypes()[0];
                    setter.invoke(binding, type.isPrimitive() ? simple(type) : null);
                    variables = true;
                }
                // The screens set their view models before the first frame (their adapters take no nulls): a
                // binding with variables executes in its screen's job test, one without executes here.
                // (A lifecycle owner executes them as soon as it is set on a started screen.)
                if (!variables) {
                    binding.setLifecycleOwner(activity);
                    binding.executePendingBindings();
                }
            } catch (Throwable t) {
                Throwable cause = t instanceof InvocationTargetException ? t.getCause() : t;
                Class<?> owner = constructed(cause);
                if (owner == null || range.test(owner)) failures.add(name + ": " + cause);
                if (owner == null || range.test(owner)) cause.printStackTrace();
            }
        }
        System.out.println("checked " + checked + " bindings");
        assertTrue(failures.size() + " failures:\n" + String.join("\n", failures), failures.isEmpty());
        assertTrue(checked > 0);
    }

    private static boolean isMerge(XmlResourceParser parser) throws Exception {
        while (parser.next() != XmlPullParser.START_TAG) ;
        return "merge".equals(parser.getName());
    }

    private static boolean hasFragment(XmlResourceParser parser) throws Exception {
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && "fragment".equals(parser.getName())) return true;
        }
        return false;
    }

    private static boolean within(View view, View container) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (v == container) return true;
        }
        return false;
    }

    /** The binding class whose constructor the mapper was running when {@code t} was thrown, if any. */
    private static Class<?> constructed(Throwable t) throws ClassNotFoundException {
        StackTraceElement[] frames = t.getStackTrace();
        for (int i = 1; i < frames.length; i++) {
            if (frames[i].getClassName().equals(DataBinderMapperImpl.class.getName()) && frames[i - 1].getMethodName().equals("<init>")) {
                return Class.forName(frames[i - 1].getClassName());
            }
        }
        return null;
    }

    private static Object simple(Class<?> type) {
        if (type == boolean.class || type == Boolean.class) return false;
        if (type == int.class || type == Integer.class) return 0;
        if (type == long.class || type == Long.class) return 0L;
        if (type == float.class || type == Float.class) return 0f;
        if (type == double.class || type == Double.class) return 0d;
        if (type == String.class || type == CharSequence.class) return "text";
        return null;
    }
}
