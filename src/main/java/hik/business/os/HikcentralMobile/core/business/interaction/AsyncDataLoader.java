package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.model.cache.PersonFileLoader;
import hik.business.os.HikcentralMobile.core.model.cache.PersonFilePager;
import hik.business.os.HikcentralMobile.core.model.control.FaceMatchDeviceItem;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.business.os.HikcentralMobile.core.model.control.PersonFile;
import hik.business.os.HikcentralMobile.core.model.control.PersonFileSet;
import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceService;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileDetailEntity;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide helper that runs loads off the main thread and delivers the results on the Android
 * main thread.
 */
public class AsyncDataLoader
{
	private static AsyncDataLoader instance;

	private AsyncDataLoader() {}

	/**
	 * Lazily created under the class lock, so concurrent first calls still produce a single
	 * instance.
	 */
	public static AsyncDataLoader getInstance()
	{
		synchronized (AsyncDataLoader.class)
		{
			if (instance == null)
			{
				instance = new AsyncDataLoader();
			}
		}
		return instance;
	}

	public void loadFaceMatchDevices(final int deviceType, final FaceMatchDevicesCallback callback)
	{
		// One error object is shared between the background work and the main-thread callback, and
		// the callback reads it after the work has filled it.
		final XCError error = new XCError();
		Observable.create(new ObservableOnSubscribe<HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>>>()
		{
			@Override
			public void subscribe(ObservableEmitter<HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>>> emitter)
			{
				HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> result = new HashMap();
				HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> devices = OSVFaceMatchDeviceService.requestAllFaceMatchDevices(deviceType, error);
				// Copying into a fresh map means the callback always gets a non-null map, empty
				// when the service returns null or nothing.
				if ((devices != null) && (devices.size() > 0))
				{
					result.putAll(devices);
				}
				emitter.onNext(result);
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer()
		{
			// The callback is called without a null check, so a caller must always supply one.
			public void onDevicesLoaded(HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> devices)
			{
				callback.onDevicesLoaded(devices, error);
			}

			@Override
			public void accept(Object o)
			{
				onDevicesLoaded((HashMap) o);
			}
		});
	}

	public void loadPersonDetails(final PersonDetailsCallback callback)
	{
		final XCError error = new XCError();
		Observable.create(new ObservableOnSubscribe<ArrayList<OSPPersonFileDetailEntity>>()
		{
			@Override
			public void subscribe(ObservableEmitter<ArrayList<OSPPersonFileDetailEntity>> emitter)
			{
				PersonFilePager pager = PersonFilePager.instance;
				// When no shared pager exists, nothing is emitted and the callback never fires;
				// callers must not wait on it.
				if (pager == null) {
					return;
				}
				// The emitted list comes straight from the pager. RxJava rejects a null onNext, so
				// a null result reaches neither the callback nor the caller.
				emitter.onNext(pager.loadNextPage(error));
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer()
		{
			public void onPersonDetailsLoaded(ArrayList<OSPPersonFileDetailEntity> details)
			{
				callback.onPersonDetailsLoaded(details, error);
			}

			@Override
			public void accept(Object o)
			{
				onPersonDetailsLoaded((ArrayList) o);
			}
		});
	}

	public void loadPersons(final PersonsCallback callback)
	{
		final XCError error = new XCError();
		Observable.create(new ObservableOnSubscribe<ArrayList<OSPPersonFileEntity>>()
		{
			@Override
			public void subscribe(ObservableEmitter<ArrayList<OSPPersonFileEntity>> emitter)
			{
				PersonFileLoader loader = PersonFileLoader.instance;
				// Same rule as above: no shared loader means no callback.
				if (loader == null) {
					return;
				}
				emitter.onNext(loader.loadNextFiles(error));
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer()
		{
			public void onPersonsLoaded(ArrayList<OSPPersonFileEntity> persons)
			{
				callback.onPersonsLoaded(persons, error);
			}

			@Override
			public void accept(Object o)
			{
				onPersonsLoaded((ArrayList) o);
			}
		});
	}

	public void loadPersonDetailsFor(final PersonFile personFile, final PersonDetailsCallback callback)
	{
		final XCError error = new XCError();
		Observable.create(new ObservableOnSubscribe<ArrayList<OSPPersonFileDetailEntity>>()
		{
			@Override
			public void subscribe(ObservableEmitter<ArrayList<OSPPersonFileDetailEntity>> emitter)
			{
				// A new pager per call, so this first-page load neither reads nor changes the
				// shared pager instance.
				PersonFilePager pager = new PersonFilePager(personFile);
				emitter.onNext(pager.loadFirstPage(error));
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer()
		{
			public void onPersonDetailsLoaded(ArrayList<OSPPersonFileDetailEntity> details)
			{
				callback.onPersonDetailsLoaded(details, error);
			}

			@Override
			public void accept(Object o)
			{
				onPersonDetailsLoaded((ArrayList) o);
			}
		});
	}

	public void loadPersonDetailsInRange(final PersonFile personFile, final Calendar startTime, final Calendar endTime, final PersonDetailsCallback callback)
	{
		final XCError error = new XCError();
		Observable.create(new ObservableOnSubscribe<ArrayList<OSPPersonFileDetailEntity>>()
		{
			@Override
			public void subscribe(ObservableEmitter<ArrayList<OSPPersonFileDetailEntity>> emitter)
			{
				PersonFilePager pager = new PersonFilePager(personFile);
				// The time range has to be set before loadFirstPage, because the first request is
				// built from it.
				pager.setStartTime(startTime);
				pager.setEndTime(endTime);
				emitter.onNext(pager.loadFirstPage(error));
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer()
		{
			public void onPersonDetailsLoaded(ArrayList<OSPPersonFileDetailEntity> details)
			{
				callback.onPersonDetailsLoaded(details, error);
			}

			@Override
			public void accept(Object o)
			{
				onPersonDetailsLoaded((ArrayList) o);
			}
		});
	}

	public void loadPersonAms(final Map<FacialMatchGroupControl, List<FaceMatchDeviceItem>> groupDevices, final PersonAmsCallback callback)
	{
		final XCError error = new XCError();
		Observable.create(new ObservableOnSubscribe<ArrayList<PersonFileSet>>()
		{
			@Override
			public void subscribe(ObservableEmitter<ArrayList<PersonFileSet>> emitter)
			{
				PersonFileLoader loader = PersonFileLoader.instance;
				if (loader == null) {
					return;
				}
				// This changes state on the shared loader, so the group map stays set for later
				// calls that use the same instance.
				loader.setGroupFileMap(groupDevices);
				emitter.onNext(loader.loadAllGroups(error));
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer()
		{
			public void onPersonAmsLoaded(ArrayList<PersonFileSet> sets)
			{
				callback.onPersonAmsLoaded(sets, error);
			}

			@Override
			public void accept(Object o)
			{
				onPersonAmsLoaded((ArrayList) o);
			}
		});
	}

	public void loadPersonAmsFromBytes(final Map<FacialMatchGroupControl, List<FaceMatchDeviceItem>> groupDevices, final byte[] bytes, final int filterType, final PersonAmsCallback callback)
	{
		final XCError error = new XCError();
		Observable.create(new ObservableOnSubscribe<ArrayList<PersonFileSet>>()
		{
			@Override
			public void subscribe(ObservableEmitter<ArrayList<PersonFileSet>> emitter)
			{
				// A private loader is built from the given bytes and filter, leaving the shared
				// loader untouched.
				PersonFileLoader loader = new PersonFileLoader(bytes, filterType);
				emitter.onNext(loader.loadGroups(groupDevices, error));
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer()
		{
			public void onPersonAmsLoaded(ArrayList<PersonFileSet> sets)
			{
				callback.onPersonAmsLoaded(sets, error);
			}

			@Override
			public void accept(Object o)
			{
				onPersonAmsLoaded((ArrayList) o);
			}
		});
	}

	public static abstract interface FaceMatchDevicesCallback
	{
		public abstract void onDevicesLoaded(HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> devices, XCError error);
	}

	public static abstract interface PersonAmsCallback
	{
		public abstract void onPersonAmsLoaded(ArrayList<PersonFileSet> sets, XCError error);
	}

	public static abstract interface PersonDetailsCallback
	{
		public abstract void onPersonDetailsLoaded(ArrayList<OSPPersonFileDetailEntity> details, XCError error);
	}

	public static abstract interface PersonsCallback
	{
		public abstract void onPersonsLoaded(ArrayList<OSPPersonFileEntity> persons, XCError error);
	}
}
