/*
 * Static entry point that takes named locks from one process-wide map shared by every returned
 * Resource. Names are sorted before locking so threads asking for overlapping sets take them in
 * the same order. lock returns null when any name is busy, while lockWait blocks and always
 * returns a Resource.
 */
package br.gov.drarirel.commons.concurrency;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class Syncronizer {
	private static ConcurrentMap<String, LockManager> resources = new ConcurrentHashMap<String, LockManager>();

	public static Resource lockWait(String... resourceIds){
		// Arrays.asList gives a fixed-size list backed by the array, so the in-place sort below
		// also reorders the caller's array.
		List<String> list = Arrays.asList(resourceIds);
		return lockWait(list);
	}
	
	public static Resource lock(String... resourceIds){
		List<String> list = Arrays.asList(resourceIds);
		return lock(list);
	}
	
	
	public static Resource lock(List<String> resourceId){
		// Sorts the caller's list in place, so an unmodifiable list throws here.
		Collections.sort(resourceId);
		
		MultipleLockResource multiple = new MultipleLockResource(resourceId, resources);
		boolean value = multiple.aquireResources();
		return value?multiple:null;
	}

	public static Resource lock(boolean wait, String... resourceIds){
		List<String> list = Arrays.asList(resourceIds);
		return lock(wait, list);
	}
	
	public static Resource lock(boolean wait, List<String> resourceId){
		Collections.sort(resourceId);
			// With wait true the result is never null.
			MultipleLockResource multiple = wait ?
					new MultipleLockWaitResource(resourceId, resources):
					new MultipleLockResource(resourceId, resources);
			boolean value = multiple.aquireResources();
			return value?multiple:null;
	}

	
	public static Resource lockWait(List<String> resourceId){
		System.out.println("vai locar uma lista....");
		
		Collections.sort(resourceId);
		
		MultipleLockResource multiple = new MultipleLockWaitResource(resourceId, resources);
		multiple.aquireResources();
		System.out.println("locou uma lista....");
		return multiple;
	}
	
	
	/**
	 * Prints each entry's state, owner thread and queued threads to standard output.
	 */
	static void dump(){
		Set<Map.Entry<String,LockManager>> value = resources.entrySet();
		System.out.println("Synchronizer status:");
		for (Map.Entry<String, LockManager> e : value) {
			System.out.print("\tRecurso "+e.getKey()+" - ("+(e.getValue().getLocked().get()?"locada":"livre")+") "+e.getValue().getWaiters().size()+" waiters. ");
			Thread lockThread  = e.getValue().getLockThread();
			String strLockthread = lockThread==null?"null":lockThread.getName();
			System.out.println("Locado por: "+strLockthread);
			for (Thread t : e.getValue().getWaiters()) {
				System.out.println("\t\tThread "+ t.getName());					
			}
		}
	}
}
