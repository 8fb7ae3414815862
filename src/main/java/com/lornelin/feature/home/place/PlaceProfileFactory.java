/*
 * Binds a place id to three shared dependencies and returns a ViewModelProvider.Factory that
 * builds a PlaceProfileViewModel for that place. The outer instance holds the dependencies,
 * createFactory pairs them with the id, and create constructs the view model when
 * ViewModelProvider needs one.
 */
package com.lornelin.feature.home.place;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.RxSchedulers;
import com.lornelin.di.factory.directory.DirectoryRepository;
import com.lornelin.data.repository.PlaceRepository;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class PlaceProfileFactory {
	private final PlaceRepository placeRepository;

	private final DirectoryRepository profileRepository;

	private final RxSchedulers componentFactory;

	public PlaceProfileFactory(PlaceRepository placeRepository,
			DirectoryRepository profileRepository, RxSchedulers componentFactory) {
		this.placeRepository = placeRepository;
		this.profileRepository = profileRepository;
		this.componentFactory = componentFactory;
	}

	// Returns a new provider factory per call, so each place id gets its own; the id is passed on
	// unchecked.
	public PlaceProfileProviderFactory createFactory(String placeId) {
		return new PlaceProfileProviderFactory(placeId, placeRepository, profileRepository, componentFactory);
	}

	public static final class PlaceProfileProviderFactory implements ViewModelProvider.Factory {
		private String placeId;
		
		private PlaceRepository placeRepositoryHolder;

		private DirectoryRepository profileRepositoryHolder;

		private RxSchedulers componentHolder;

		@Override
		public <T extends ViewModel> T create(Class<T> modelClass) {
			// Does not consult modelClass; the unchecked cast to T assumes the caller asked for
			// PlaceProfileViewModel.
			return (T) new PlaceProfileViewModel(placeId, placeRepositoryHolder, profileRepositoryHolder, componentHolder);
		}

		/**
		 * Private; only createFactory builds it.
		 */
		private PlaceProfileProviderFactory(String placeId,
				PlaceRepository placeRepositoryHolder,
				DirectoryRepository profileRepositoryHolder, RxSchedulers componentHolder) {
			this.placeId = placeId;

			this.placeRepositoryHolder = placeRepositoryHolder;

			this.profileRepositoryHolder = profileRepositoryHolder;

			this.componentHolder = componentHolder;

		}
	}


}
