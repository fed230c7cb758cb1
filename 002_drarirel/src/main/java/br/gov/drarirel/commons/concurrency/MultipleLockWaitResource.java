/*
 * Variant that blocks on each named lock in turn, in list order, until all are held, and so always
 * returns true.
 */
package br.gov.drarirel.commons.concurrency;

import java.util.List;
import java.util.concurrent.ConcurrentMap;

public class MultipleLockWaitResource extends MultipleLockResource{
	public MultipleLockWaitResource(List<String> resourceId, ConcurrentMap<String, LockManager> resources) {
		super(resourceId, resources);
	}
	@Override
	public boolean aquireResources(){
		locked = false;
		for (String id : resourceId) {
			boolean stale = true;
			while (stale) {
				LockManager value = new LockManager();
				LockManager valueOld = resources.putIfAbsent(id, value);
				if (valueOld != null) {
					System.out.println(Thread.currentThread().getName()+" tentando "+id+" no velho");
					value = valueOld;
				}else{
					System.out.println(Thread.currentThread().getName()+" tentando "+id+" no novo");
				}
				// Earlier locks stay held while this one blocks; Syncronizer sorts the names so every
				// caller takes them in one order.
				value.lockWait();
				// The last holder may have dropped this manager from the map before we queued on
				// it; then release it and take the one now in the map.
				synchronized (value) {
					stale = resources.get(id) != value;
					if (stale) {
						value.unlock();
					}
				}
			}
			System.out.println(Thread.currentThread().getName()+" conseguiu "+id);

		}
		locked = true;
		return locked;
	}
}
