/*
 * Exposes the module's MembershipApi to injection. get() resolves a ServiceManager, and the static
 * provideMembershipApi passes it to ServiceModule.provideMembershipApi and refuses a null.
 */
package com.lornelin.di.providers;

import com.lornelin.contractor.profile.MembershipApi;
import com.lornelin.locale.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides MembershipApi from ServiceModule.provideMembershipApi. The ServiceManager is resolved
 * only when get() runs.
 */
public final class MembershipApiFactory implements Factory<MembershipApi> {
  /**
   * The factory's only state, and it is never resolved at construction.
   */
  private final Provider<ServiceManager> apiProvider;

  public MembershipApiFactory(Provider<ServiceManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembershipApiFactory create(Provider<ServiceManager> apiProvider) {
    return new MembershipApiFactory(apiProvider);
  }

  /**
   * A null MembershipApi from the module throws NullPointerException.
   */
  public static MembershipApi provideMembershipApi(ServiceManager serviceManager) {
    // checkNotNull returns its argument unchanged, so the cast only restores the MembershipApi
    // type of the module's object.
    return (MembershipApi)Preconditions.checkNotNull(ServiceModule.provideMembershipApi(serviceManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MembershipApi get() {
    // Nothing is cached between calls. Sharing of the api depends on the scoping around this
    // factory.
    return provideMembershipApi(this.apiProvider.get());
  }
}
