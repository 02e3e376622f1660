/*
 * Keeps the player's inventory as eight lists indexed by item type 0 to 7. It also holds the
 * server's item catalogs for those types, the lucky item lists and a set of big images, all
 * persisted as byte records through RandomUtil. On login, saveItemInfos compares each catalog
 * header with the stored one and either loads the catalog from its record or asks FarmController
 * for it. Each save*Infos call that answers a request stores its catalog and counts down
 * pendingCount; at zero, updateDataStatus saves the headers and requests the inventory, which
 * sortItems then files into the type lists. addItem and consumeItem adjust the lists afterwards,
 * naming new entries from the catalogs, while big images follow the same count-down through
 * loadBigImages, saveBigImage and updateBigImageStatus and share pendingCount.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class GameDataCache 
{
	/**
	 * Number of catalogs or big images asked of the server and not yet saved. saveItemInfos and
	 * loadBigImages set it to zero and count up, each save*Infos or saveBigImage counts down, and
	 * reaching zero triggers the next request. Both rounds use this one counter, so a big image
	 * round must not start while catalogs are outstanding, or the other way round.
	 */
	private static int pendingCount;
	/** Headers of the catalogs being downloaded, by record name; saved once none is outstanding. */
	private static Hashtable pendingHeaders = new Hashtable();
	/**
	 * Big images, sized by loadBigImages and null until that runs, so getBigImage and saveBigImage
	 * depend on it having been called first.
	 */
	private ImageData[] bigImages;
	/**
	 * Created with the class, so getInstance never returns null; createItem reaches the catalogs
	 * through it as well.
	 */
	private static GameDataCache instance = new GameDataCache();
	/**
	 * Set by dispose so its pass over the catalogs runs once; only clearAllData sets it back to
	 * false.
	 */
	public static boolean released = false;

	/**
	 * Inventory lists, one per item type from 0 for flowers to 7 for avatars; sortItems refills
	 * them and addItem and consumeItem edit them in place. consumeItem, findAnimal and findToy
	 * cast entries to the class createItem makes for each type, so entries should come from
	 * createItem or addItem.
	 */
	public Vector pots = new Vector();
	public Vector flowers = new Vector();
	public Vector animals = new Vector();
	public Vector specialItems = new Vector();
	public Vector toys = new Vector();
	public Vector fertilizers = new Vector();
	public Vector worms = new Vector();
	public Vector avatars = new Vector();
	/**
	 * Lists for the social and ranking screens; null means not fetched, and clearCaches resets six
	 * of them to null.
	 */
	public Vector friendList = null;
	public Vector searchResults = null;
	public Vector diaryEntries = null;
	public Vector levelRanking = null;
	public Vector landlordRanking = null;
	public Vector tycoonRanking = null;
	public Vector masterRanking = null;
	public Vector thiefRanking = null;
	public Vector craneRanking = null;
	public Vector fameRanking = null;
	/**
	 * Catalogs, one per item type, null until loaded from a record or handed to a save*Infos
	 * method. The find*Info methods treat null like an empty catalog.
	 */
	private Vector animalInfos = null;
	private Vector toyInfos = null;
	private Vector potInfos = null;
	private Vector flowerInfos = null;
	private Vector fertilizerInfos = null;
	private Vector wormInfos = null;
	private Vector specialItemInfos = null;
	private Vector avatarInfos = null;

	public static GameDataCache getInstance()
	{
		return instance;
	}

	/**
	 * Tolerates null; the Vector object itself is kept, so every other holder of it sees it empty.
	 */
	public static void clearVector(Vector vector)
	{
		if (vector != null)
			vector.removeAllElements();
	}

	/**
	 * Runs buildLines on every entry of each loaded catalog, once, guarded by released; a second
	 * call does nothing until clearAllData resets the flag. Catalogs still null are skipped.
	 */
	public final void dispose()
	{
		if (released)
			return;

		// Set before the loops, so an exception thrown by buildLines still leaves released true
		// and the pass is not retried.
		released = true;
		if (animalInfos != null)
		{
			int i = animalInfos.size();
			for (int j = 0; j < i; j++)
			{
				AnimalInfo animalInfo = (AnimalInfo)animalInfos.elementAt(j);
				animalInfo.buildLines();
			}
		}
		if (toyInfos != null)
		{
			int i = toyInfos.size();
			for (int j = 0; j < i; j++)
			{
				InfoPanel2 toyInfo = (InfoPanel2)toyInfos.elementAt(j);
				toyInfo.buildLines();
			}
		}
		if (potInfos != null)
		{
			int i = potInfos.size();
			for (int j = 0; j < i; j++)
			{
				StatsInfoPanel potInfo = (StatsInfoPanel)potInfos.elementAt(j);
				potInfo.buildLines();
			}
		}
		if (flowerInfos != null)
		{
			int i = flowerInfos.size();
			for (int j = 0; j < i; j++)
			{
				FlowerInfo flowerInfo = (FlowerInfo)flowerInfos.elementAt(j);
				flowerInfo.buildLines();
			}
		}
		if (fertilizerInfos != null)
		{
			int i = fertilizerInfos.size();
			for (int j = 0; j < i; j++)
			{
				FertilizerInfo fertilizerInfo = (FertilizerInfo)fertilizerInfos.elementAt(j);
				fertilizerInfo.buildLines();
			}
		}
		if (wormInfos != null)
		{
			int i = wormInfos.size();
			for (int j = 0; j < i; j++)
			{
				ItemInfoPanel wormInfo = (ItemInfoPanel)wormInfos.elementAt(j);
				wormInfo.buildLines();
			}
		}
		if (animalInfos != null)
		{
			int i = animalInfos.size();
			for (int j = 0; j < i; j++)
			{
				AnimalInfo animalInfo = (AnimalInfo)animalInfos.elementAt(j);
				animalInfo.buildLines();
			}
		}
		if (specialItemInfos != null)
		{
			int i = specialItemInfos.size();
			for (int j = 0; j < i; j++)
			{
				InfoPopup specialItemInfo = (InfoPopup)specialItemInfos.elementAt(j);
				specialItemInfo.buildLines();
			}
		}
		if (avatarInfos != null)
		{
			int i = avatarInfos.size();
			for (int j = 0; j < i; j++)
			{
				InfoPanel avatarInfo = (InfoPanel)avatarInfos.elementAt(j);
				avatarInfo.buildLines();
			}
		}
	}

	/**
	 * Linear search of the animal inventory by id; returns the first match or null. Entries must
	 * be WanderingCharacter or the cast throws ClassCastException.
	 */
	public final WanderingCharacter findAnimal(int id)
	{
		for (int i = 0; i < animals.size(); i++)
		{
			WanderingCharacter animal;
			if ((animal = (WanderingCharacter)animals.elementAt(i)).id == id)
				return animal;
		}
		return null;
	}

	/**
	 * Same search over toys, whose entries must be PointerMarker.
	 */
	public final PointerMarker findToy(int id)
	{
		for (int i = 0; i < toys.size(); i++)
		{
			PointerMarker toy;
			if ((toy = (PointerMarker)toys.elementAt(i)).id == id)
				return toy;
		}
		return null;
	}

	public final Item findSpecialItem(int id)
	{
		for (int i = 0; i < specialItems.size(); i++)
		{
			Item item;
			if ((item = (Item)specialItems.elementAt(i)).id == id)
				return item;
		}
		return null;
	}

	/**
	 * Replaces the whole inventory: all eight lists are emptied, then each item goes to the list
	 * for its type and takes its name from that type's catalog when the catalog is loaded and has
	 * the id. Items with a type outside 0 to 7 are dropped. Example: an item of type 5 with id 3
	 * goes to fertilizers and gets the name of fertilizer catalog entry 3.
	 */
	public final void sortItems(Vector items)
	{
		animals.removeAllElements();
		pots.removeAllElements();
		flowers.removeAllElements();
		toys.removeAllElements();
		worms.removeAllElements();
		fertilizers.removeAllElements();
		avatars.removeAllElements();
		specialItems.removeAllElements();
		int i = items.size();
		for (int j = 0; j < i; j++)
		{
			Item item;
			switch ((item = (Item)items.elementAt(j)).type)
			{
			case 0:
				flowers.addElement(item);
				FlowerInfo flowerInfo;
				if ((flowerInfo = findFlowerInfo(item.id)) != null)
				{
					item.name = flowerInfo.name;
				}
				break;
			case 1:
				pots.addElement(item);
				StatsInfoPanel potInfo;
				if ((potInfo = findPotInfo(item.id)) != null)
				{
					item.name = potInfo.name;
				}
				break;
			case 2:
				animals.addElement(item);
				AnimalInfo animalInfo;
				if ((animalInfo = findAnimalInfo(item.id)) != null)
				{
					item.name = animalInfo.name;
				}
				break;
			case 3:
				toys.addElement(item);
				InfoPanel2 toyInfo;
				if ((toyInfo = findToyInfo(item.id)) != null)
				{
					item.name = toyInfo.name;
				}
				break;
			case 4:
				worms.addElement(item);
				ItemInfoPanel wormInfo;
				if ((wormInfo = findWormInfo(item.id)) != null)
				{
					item.name = wormInfo.name;
				}
				break;
			case 5:
				fertilizers.addElement(item);
				FertilizerInfo fertilizerInfo;
				if ((fertilizerInfo = findFertilizerInfo(item.id)) != null)
				{
					item.name = fertilizerInfo.name;
				}
				break;
			case 6:
				specialItems.addElement(item);
				InfoPopup specialItemInfo;
				if ((specialItemInfo = findSpecialItemInfo(item.id)) != null)
				{
					item.name = specialItemInfo.name;
				}
				break;
			case 7:
				avatars.addElement(item);
				InfoPanel avatarInfo;
				if ((avatarInfo = findAvatarInfo(item.id)) != null)
				{
					item.name = avatarInfo.name;
					// Copies the catalog's id; findAvatarInfo matched on an equal id, so the value
					// does not change.
					item.id = avatarInfo.id;
				}
				break;
			}
		}
		// The source vector is emptied, so the caller keeps no list of these items; the Item
		// objects now live in the type lists.
		items.removeAllElements();
	}

	/**
	 * Takes amount off the entry with the given type and id and removes the entry once its
	 * quantity reaches zero or less. Zero or negative amounts change nothing, and an unknown type
	 * or id is ignored. An entry left above zero does not end the scan, so a later entry with the
	 * same id would also be reduced. Example: flower id 4 with quantity 3 and consumeItem(0, 4, 5)
	 * leaves -2 and removes it.
	 */
	public final void consumeItem(int type, int id, int amount)
	{
		if (amount > 0)
			switch (type)
			{
			case 0:
			{
				int i = flowers.size();
				for (int k = 0; k < i; k++)
				{
					// Entries in flowers are cast to FlowerItem, which is the class addItem
					// and createItem make for type 0.
					FlowerItem flowerItem;
					if ((flowerItem = (FlowerItem)flowers.elementAt(k)).id == id)
					{
						flowerItem.quantity -= amount;
						if (flowerItem.quantity <= 0)
						{
							// Removing at k and returning at once keeps the cached size i from
							// running past the shrunk list.
							flowers.removeElementAt(k);
							return;
						}
					}
				}
				return;
			}
			case 1:
			{
				int i = pots.size();
				for (int k = 0; k < i; k++)
				{
					FishingSpot potItem;
					if ((potItem = (FishingSpot)pots.elementAt(k)).id == id)
					{
						potItem.quantity -= amount;
						if (potItem.quantity <= 0)
						{
							pots.removeElementAt(k);
							return;
						}
					}
				}
				return;
			}
			case 2:
			{
				int i = animals.size();
				for (int k = 0; k < i; k++)
				{
					WanderingCharacter animal;
					if ((animal = (WanderingCharacter)animals.elementAt(k)).id == id)
					{
						animal.quantity -= amount;
						if (animal.quantity <= 0)
						{
							animals.removeElementAt(k);
							// Removes the same index from the farm screen's animal list, so the
							// two lists must stay aligned one-to-one in the same order; for the
							// own farm they are one Vector, already done.
							if (FarmScreen.getInstance().animals != animals)
							FarmScreen.getInstance().animals.removeElementAt(k);
							return;
						}
					}
				}
				return;
			}
			case 3:
			{
				int i = toys.size();
				for (int k = 0; k < i; k++)
				{
					PointerMarker toy;
					if ((toy = (PointerMarker)toys.elementAt(k)).id == id)
					{
						toy.quantity -= amount;
						if (toy.quantity <= 0)
						{
							toys.removeElementAt(k);
							return;
						}
					}
				}
				return;
			}
			case 4:
			{
				int i = worms.size();
				for (int k = 0; k < i; k++)
				{
					CursorSprite worm;
					if ((worm = (CursorSprite)worms.elementAt(k)).id == id)
					{
						worm.quantity -= amount;
						if (worm.quantity <= 0)
						{
							worms.removeElementAt(k);
							return;
						}
					}
				}
				return;
			}
			case 5:
			{
				int i = fertilizers.size();
				for (int k = 0; k < i; k++)
				{
					FertilizerItem fertilizerItem;
					if ((fertilizerItem = (FertilizerItem)fertilizers.elementAt(k)).id == id)
					{
						fertilizerItem.quantity -= amount;
						if (fertilizerItem.quantity <= 0)
						{
							fertilizers.removeElementAt(k);
							return;
						}
					}
				}
				return;
			}
			case 6:
			{
				int i = specialItems.size();
				for (int k = 0; k < i; k++)
				{
					Item item;
					if ((item = (Item)specialItems.elementAt(k)).id == id)
					{
						item.quantity -= amount;
						if (item.quantity <= 0)
						{
							specialItems.removeElementAt(k);
							return;
						}
					}
				}
				return;
			}
			case 7:
			{
				int i = avatars.size();
				for (int k = 0; k < i; k++)
				{
					AvatarItem avatarItem;
					if ((avatarItem = (AvatarItem)avatars.elementAt(k)).id == id)
					{
						avatarItem.quantity -= amount;
						if (avatarItem.quantity <= 0)
						{
							avatars.removeElementAt(k);
							return;
						}
					}
				}
				break;
			}
			}
	}

	/**
	 * Gives the player amount of an item. Type -2 goes to addStat and -1 to addMoney. Types 0 to 7
	 * add to an existing entry with the same id or, when none exists, create one from the catalog;
	 * nothing is added if the catalog lacks the id or is not loaded. Animals and avatars do not
	 * stack: an existing one is left as is, and a new one gets quantity 1 whatever amount was.
	 */
	public final void addItem(int type, int id, int amount)
	{
		// Set to 1 when an entry with the id already exists, which skips creating a new one.
		int f = 0;
		switch (type)
		{
		case -2:
			LongVuongMidlet.m_myPlayerInfo.addStat(amount, id);
			break;
		case -1:
			// The id is shifted down by one: type -1 with id 2 passes 1 to addMoney.
			LongVuongMidlet.m_myPlayerInfo.addMoney(amount, id - 1);
			break;
		case 0:
		{
			int i = flowers.size();
			for (int k = 0; k < i; k++)
			{
				FlowerItem flowersItem;
				if ((flowersItem = (FlowerItem)flowers.elementAt(k)).id == id)
				{
					flowersItem.quantity += amount;
					f = 1;
					break;
				}
			}
			if (f == 0)
			{
				FlowerInfo flowerInfo;
				if ((flowerInfo = findFlowerInfo(id)) != null)
				{
					// Flower items take level, limit (as maxX), output and duration from the
					// catalog entry at creation.
					FlowerItem fertilizerItem = new FlowerItem();
					fertilizerItem.type = (byte)type;
					fertilizerItem.id = id;
					fertilizerItem.quantity = amount;
					fertilizerItem.level = flowerInfo.level;
					fertilizerItem.name = flowerInfo.name;
					fertilizerItem.maxX = flowerInfo.limit;
					fertilizerItem.output = flowerInfo.output;
					fertilizerItem.duration = flowerInfo.duration;
					flowers.addElement(fertilizerItem);
				}
			}
			break;
		}
		case 1:
		{
			int i = pots.size();
			for (int k = 0; k < i; k++)
			{
				FishingSpot potItem;
				if ((potItem = (FishingSpot)pots.elementAt(k)).id == id)
				{
					potItem.quantity += amount;
					f = 1;
					break;
				}
			}
			if (f == 0)
			{
				StatsInfoPanel potInfo = findPotInfo(id);
				if (potInfo != null)
				{
					FishingSpot fishingSpot = new FishingSpot();
					fishingSpot.type = (byte)type;
					fishingSpot.quantity = amount;
					fishingSpot.id = id;
					fishingSpot.name = potInfo.name;
					pots.addElement(fishingSpot);
				}
			}
			break;
		}
		case 2:
		{
			int i = animals.size();
			for (int k = 0; k < i; k++)
			{
				WanderingCharacter animalsItem;
				if ((animalsItem = (WanderingCharacter)animals.elementAt(k)).id == id)
					return;
			}
			AnimalInfo animalInfo;
			if ((animalInfo = findAnimalInfo(id)) != null)
			{
				// The id goes to the constructor and is then set again on the field below.
				WanderingCharacter wanderingCharacter = new WanderingCharacter(id);
				wanderingCharacter.type = (byte)type;
				wanderingCharacter.id = id;
				wanderingCharacter.quantity = 1;
				wanderingCharacter.name = animalInfo.name;
				wanderingCharacter.maxX = animalInfo.capacity;
				animals.addElement(wanderingCharacter);
			}
			break;
		}
		case 3:
		{
			int i = toys.size();
			for (int k = 0; k < i; k++)
			{
				PointerMarker toysItem;
				if ((toysItem = (PointerMarker)toys.elementAt(k)).id == id)
				{
					toysItem.quantity += amount;
					f = 1;
					break;
				}
			}
			if (f == 0)
			{
				InfoPanel2 toyInfo;
				if ((toyInfo = findToyInfo(id)) != null)
				{
					PointerMarker toy = new PointerMarker();
					toy.type = (byte)type;
					toy.id = id;
					toy.quantity = amount;
					toy.name = toyInfo.name;
					toys.addElement(toy);
				}
			}
			break;
		}
		case 4:
		{
			int i = worms.size();
			for (int k = 0; k < i; k++)
			{
				CursorSprite cursorSprite;
				if ((cursorSprite = (CursorSprite)worms.elementAt(k)).id == id)
				{
					cursorSprite.quantity += amount;
					f = 1;
					break;
				}
			}
			if (f == 0)
			{
				ItemInfoPanel wormInfo;
				if ((wormInfo = findWormInfo(id)) != null)
				{
					CursorSprite cursorSprite = new CursorSprite();
					cursorSprite.type = (byte)type;
					cursorSprite.id = id;
					cursorSprite.quantity = amount;
					cursorSprite.name = wormInfo.name;
					worms.addElement(cursorSprite);
				}
				return;
			}
			break;
		}
		case 5:
		{
			int i = fertilizers.size();
			for (int k = 0; k < i; k++)
			{
				FertilizerItem fertilizerItem;
				if ((fertilizerItem = (FertilizerItem)fertilizers.elementAt(k)).id == id)
				{
					fertilizerItem.quantity += amount;
					f = 1;
					break;
				}
			}
			if (f == 0)
			{
				FertilizerInfo fertilizerInfo;
				if ((fertilizerInfo = findFertilizerInfo(id)) != null)
				{
					FertilizerItem fertilizerItem = new FertilizerItem();
					fertilizerItem.type = (byte)type;
					fertilizerItem.id = id;
					fertilizerItem.quantity = amount;
					fertilizerItem.name = fertilizerInfo.name;
					fertilizers.addElement(fertilizerItem);
				}
				return;
			}
			break;
		}
		case 6:
		{
			int i = specialItems.size();
			for (int k = 0; k < i; k++)
			{
				Item item;
				if ((item = (Item)specialItems.elementAt(k)).id == id)
				{
					item.quantity += amount;
					// Special items stack: an existing entry grows and the method ends here.
					return;
				}
			}
			InfoPopup specialItemInfo;
			if ((specialItemInfo = findSpecialItemInfo(id)) != null)
			{
				Item item = new Item();
				item.type = (byte)type;
				item.id = id;
				item.quantity = amount;
				item.name = specialItemInfo.name;
				specialItems.addElement(item);
			}
			break;
		}
		case 7:
		{
			int i = avatars.size();
			for (int k = 0; k < i; k++)
			{
				AvatarItem avatarsItem;
				if ((avatarsItem = (AvatarItem)avatars.elementAt(k)).id == id)
				{
					// An owned avatar is left unchanged, its quantity included.
					f = 1;
					break;
				}
			}
			if (f == 0)
			{
				InfoPanel avatarInfo;
				if ((avatarInfo = findAvatarInfo(id)) != null)
				{
					AvatarItem avatarItem = new AvatarItem();
					avatarItem.type = (byte)type;
					avatarItem.id = id;
					avatarItem.quantity = 1;
					avatarItem.name = avatarInfo.name;
					avatars.addElement(avatarItem);
				}
				return;
			}
			break;
		}
		}
	}

	/**
	 * These getters return the live catalog vector. A later save*Infos empties it with
	 * removeAllElements and swaps in a new one, so holders of the old reference see it empty.
	 */
	public final Vector getAnimalInfos()
	{
		return animalInfos;
	}

	public final Vector getToyInfos()
	{
		return toyInfos;
	}

	public final Vector getPotInfos()
	{
		return potInfos;
	}

	public final Vector getFlowerInfos()
	{
		return flowerInfos;
	}

	public final Vector getFertilizerInfos()
	{
		return fertilizerInfos;
	}

	public final Vector getSpecialItemInfos()
	{
		return specialItemInfos;
	}

	public final Vector getWormInfos()
	{
		return wormInfos;
	}

	public final Vector getAvatarInfos()
	{
		return avatarInfos;
	}

	/**
	 * Each find*Info below does a linear search by id over one catalog and returns the first
	 * match. It returns null when the catalog is not loaded or the id is absent.
	 */
	public final InfoPanel2 findToyInfo(int id)
	{
		if (toyInfos != null)
		{
			int i = toyInfos.size();
			for (int j = 0; j < i; j++)
			{
				InfoPanel2 toyInfo;
				if ((toyInfo = (InfoPanel2)toyInfos.elementAt(j)).id == id)
					return toyInfo;
			}
		}
		return null;
	}

	public final AnimalInfo findAnimalInfo(int id)
	{
		if (animalInfos != null)
		{
			int i = animalInfos.size();
			for (int j = 0; j < i; j++)
			{
				AnimalInfo animalInfo;
				if ((animalInfo = (AnimalInfo)animalInfos.elementAt(j)).id == id)
					return animalInfo;
			}
		}
		return null;
	}

	private InfoPopup findSpecialItemInfo(int id)
	{
		if (specialItemInfos != null)
		{
			int i = specialItemInfos.size();
			for (int j = 0; j < i; j++)
			{
				InfoPopup specialItemInfo;
				if ((specialItemInfo = (InfoPopup)specialItemInfos.elementAt(j)).id == id)
					return specialItemInfo;
			}
		}
		return null;
	}

	public final ItemInfoPanel findWormInfo(int id)
	{
		if (wormInfos != null)
		{
			int i = wormInfos.size();
			for (int j = 0; j < i; j++)
			{
				ItemInfoPanel wormInfo;
				if ((wormInfo = (ItemInfoPanel)wormInfos.elementAt(j)).id == id)
					return wormInfo;
			}
		}
		return null;
	}

	private InfoPanel findAvatarInfo(int id)
	{
		if (avatarInfos != null)
		{
			int i = avatarInfos.size();
			for (int j = 0; j < i; j++)
			{
				InfoPanel avatarInfo;
				if ((avatarInfo = (InfoPanel)avatarInfos.elementAt(j)).id == id)
					return avatarInfo;
			}
		}
		return null;
	}

	private FertilizerInfo findFertilizerInfo(int id)
	{
		if (fertilizerInfos != null)
		{
			int i = fertilizerInfos.size();
			for (int j = 0; j < i; j++)
			{
				FertilizerInfo fertilizerInfo;
				if ((fertilizerInfo = (FertilizerInfo)fertilizerInfos.elementAt(j)).id == id)
					return fertilizerInfo;
			}
		}
		return null;
	}

	public final FlowerInfo findFlowerInfo(int id)
	{
		if (flowerInfos != null)
		{
			int i = flowerInfos.size();
			for (int j = 0; j < i; j++)
			{
				FlowerInfo flowerInfo;
				if ((flowerInfo = (FlowerInfo)flowerInfos.elementAt(j)).id == id)
					return flowerInfo;
			}
		}
		return null;
	}

	public final StatsInfoPanel findPotInfo(int id)
	{
		if (potInfos != null)
		{
			int i = potInfos.size();
			for (int j = 0; j < i; j++)
			{
				StatsInfoPanel potInfo;
				if ((potInfo = (StatsInfoPanel)potInfos.elementAt(j)).id == id)
					return potInfo;
			}
		}
		return null;
	}

	/**
	 * Dispatches on item type i to the matching catalog; types outside 0 to 7, such as -1 for
	 * money, give null. Every catalog entry class is returned as InfoPopup, which is how
	 * createItem reads the name from any of them.
	 */
	public final InfoPopup findItemInfo(int id, int i)
	{
		if (i == 2)
			return findAnimalInfo(id);
		else if (i == 7)
			return findAvatarInfo(id);
		else if (i == 5)
			return findFertilizerInfo(id);
		else if (i == 0)
			return findFlowerInfo(id);
		else if (i == 1)
			return findPotInfo(id);
		else if (i == 6)
			return findSpecialItemInfo(id);
		else if (i == 3)
			return findToyInfo(id);
		else if (i == 4)
			return findWormInfo(id);
		return null;
	}

	/**
	 * Given one header per item type, where side is the type and height is compared against the
	 * stored copy. When the stored header for that type has the same height, the catalog is loaded
	 * from the store. Otherwise the catalog is requested from the server, counted in pendingCount,
	 * and the new header is kept until every requested catalog has arrived and been saved, so a
	 * download cut off is asked for again. The inventory is requested only once pendingCount is
	 * back at zero, which is here when every catalog was cached, or else in the last save*Infos
	 * call.
	 */
	public final void saveItemInfos(Vector infos)
	{
		// Resetting here discards the count and headers of any earlier round still waiting, so a
		// new header list starts a fresh round.
		pendingCount = 0;
		pendingHeaders.clear();
		int j = infos.size();
		for (int k = 0; k < j; k++)
		{
			InfoPopup info;
			InfoPopup storedInfo;
			// The stored header for type side must exist and its height must equal the new one;
			// any difference, larger or smaller, counts as out of date. Only the header is
			// compared, and the load call then reads the catalog from its own record, keeping a
			// catalog already in memory as it is.
			if ((storedInfo = loadItemInfo((info = (InfoPopup)infos.elementAt(k)).side)) != null && storedInfo.height == info.height)
			{
				switch (info.side)
				{
				case 0:
					loadFlowerInfos();
					break;
				case 1:
					loadPotInfos();
					break;
				case 2:
					loadAnimalInfos();
					break;
				case 3:
					loadToyInfos();
					break;
				case 4:
					loadWormInfos();
					break;
				case 5:
					loadFertilizerInfos();
					break;
				case 6:
					loadSpecialItemInfos();
					break;
				case 7:
					loadAvatarInfos();
					break;
				}
			}
			else
			{
				// Request first, then count, then keep the header. The header is serialized in the
				// layout loadItemInfo reads, and write puts out only the low byte of side,
				// matching readByte.
				FarmController.getInstance().requestItemType(info.side);
				pendingCount += 1;
				InfoPopup entry = info;
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(bytes);
				try
				{
					out.write(entry.side);
					out.writeUTF(entry.name);
					out.writeInt(entry.height);
					byte[] data = bytes.toByteArray();
					// The record name is "GO_ItemType" followed by the type number, so type 3 uses
					// "GO_ItemType3".
					pendingHeaders.put(new StringBuffer().append("GO_ItemType").append(entry.side).toString(), data);
					out.close();
				}
				catch (Exception e)
				{
					// A failure here leaves pendingCount raised with no header kept, so the type
					// is still waited for but its header is never saved.
					e.printStackTrace();
				}
			}
		}
		// infos is emptied, so the caller's vector cannot be reused as a header list.
		infos.removeAllElements();
		// Example: headers for types 0 to 7 where only 3 and 5 differ from the store give
		// pendingCount 2, so this call does nothing. saveToyInfos brings the count to 1 and
		// saveFertilizerInfos to 0, which saves both headers and requests the inventory. When all
		// eight match, the count is 0 here and the inventory is requested at once.
		updateDataStatus();
	}

	public static int getLuckyVersion()
	{
		return RandomUtil.loadInt("GO_LuckyVersion");
	}

	public static void setLuckyVersion(int version)
	{
		RandomUtil.saveInt("GO_LuckyVersion", version);
	}

	/**
	 * Reads the header that saveItemInfos wrote and updateDataStatus saved from "GO_ItemType" plus
	 * the type: byte side, UTF name, int height. Returns null when the record is missing or cannot
	 * be parsed.
	 */
	private static InfoPopup loadItemInfo(byte type)
	{
		byte[] data;
		if ((data = RandomUtil.loadRecord((new StringBuffer()).append("GO_ItemType").append(type).toString())) == null)
			return null;

		ByteArrayInputStream bytes = new ByteArrayInputStream(data);
		DataInputStream in = new DataInputStream(bytes);
		try
		{
			InfoPopup info;
			(info = new InfoPopup()).side = in.readByte();
			info.name = in.readUTF();
			info.height = in.readInt();
			return info;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * Writes one count byte taken from luckyItems[0], then type byte, id short and quantity short
	 * for each item of lists 0 to 3. The reader uses that one count for all four lists, so all
	 * four must be the same length and under 128. Ids and quantities outside the short range do
	 * not round-trip: a quantity of 40000 reads back as -25536. Fewer than four lists makes the
	 * loop throw, which is caught and printed.
	 */
	public static void saveLuckyItems(Vector[] luckyItems)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try
		{
			out.writeByte(luckyItems[0].size());
			for (int i = 0; i < 4; i++)
				for (int j = 0; j < luckyItems[i].size(); j++)
				{
					Item item = (Item)luckyItems[i].elementAt(j);
					out.writeByte(item.type);
					out.writeShort(item.id);
					out.writeShort(item.quantity);
				}
			byte[] data = bytes.toByteArray();
			RandomUtil.saveRecord("GO_Lucky", data);
			out.close();
			return;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds four lists of the saved length through createItem, so items get their class and
	 * catalog name from the current catalogs. Returns null when the record is missing or too short
	 * for the count it declares.
	 */
	public static Vector[] loadLuckyItems()
	{
		byte[] data;
		if ((data = RandomUtil.loadRecord("GO_Lucky")) == null)
			return null;

		Vector[] result = new Vector[4];
		ByteArrayInputStream bytes = new ByteArrayInputStream(data);
		DataInputStream in = new DataInputStream(bytes);
		try
		{
			// Signed read, so a count of 128 or more comes back negative and every list is
			// returned empty.
			int i = in.readByte();
			for (int j = 0; j < 4; j++)
			{
				result[j] = new Vector();
				for (int k = 0; k < i; k++)
				{
					Item item = createItem(in.readByte(), in.readShort(), in.readShort());
					result[j].addElement(item);
				}
			}
			return result;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Saves the kept headers and sends the inventory request once no catalog download is
	 * outstanding.
	 */
	private static void updateDataStatus()
	{
		// Headers reach the store only here, after all save*Infos calls of the round have run.
		if (pendingCount == 0)
		{
			for (Enumeration names = pendingHeaders.keys(); names.hasMoreElements();)
			{
				String name = (String)names.nextElement();
				RandomUtil.saveRecord(name, (byte[])pendingHeaders.get(name));
			}
			pendingHeaders.clear();
			// The inventory is requested each time the count reaches zero, including a round with
			// nothing to download.
			FarmController.getInstance().requestInventory(LongVuongMidlet.m_myPlayerInfo.id);
		}
	}

	/**
	 * Reads the fertilizer catalog from its record only when none is in memory, so a catalog
	 * handed to saveFertilizerInfos is never replaced from the store. A missing record leaves the
	 * field null. If parsing fails partway, the entries read so far stay and the field is
	 * non-null, so later calls do not retry.
	 */
	public final void loadFertilizerInfos()
	{
		if (fertilizerInfos == null)
		{
			byte[] data;
			if ((data = RandomUtil.loadRecord("GO_ListFertilizerInfo")) == null)
				return;

			ByteArrayInputStream bytes = new ByteArrayInputStream(data);
			DataInputStream in = new DataInputStream(bytes);
			try
			{
				// Layout, written in the same order by saveFertilizerInfos: short count, then per
				// entry byte side, byte id, short category, UTF name, byte capacity, two ints, UTF
				// extra text and short bonus.
				fertilizerInfos = new Vector();
				int i = in.readShort();
				for (int j = 0; j < i; j++)
				{
					FertilizerInfo fertilizerInfo;
					(fertilizerInfo = new FertilizerInfo()).side = in.readByte();
					// The id is one byte here and in the special item, toy, animal and worm
					// catalogs, but a short in the pot, flower and avatar catalogs.
					fertilizerInfo.id = in.readByte();
					fertilizerInfo.category = in.readShort();
					fertilizerInfo.name = in.readUTF();
					fertilizerInfo.capacity = in.readByte();
					fertilizerInfo.values[0] = in.readInt();
					fertilizerInfo.values[1] = in.readInt();
					fertilizerInfo.extraText = in.readUTF();
					fertilizerInfo.bonus = in.readShort();
					fertilizerInfos.addElement(fertilizerInfo);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Makes infos the in-memory catalog and writes it to its record, then counts one answered
	 * request off pendingCount. The old vector is emptied before it is dropped. The count goes
	 * down even when writing fails, for example when a null name makes writeUTF throw, so the
	 * round still finishes with this catalog only in memory.
	 */
	public final void saveFertilizerInfos(Vector infos)
	{
		if (fertilizerInfos != null)
		{
			fertilizerInfos.removeAllElements();
			fertilizerInfos = null;
		}
		fertilizerInfos = infos;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try
		{
			out.writeShort(infos.size());
			for (int i = 0; i < infos.size(); i++)
			{
				FertilizerInfo fertilizerInfo = (FertilizerInfo)infos.elementAt(i);
				out.writeByte(fertilizerInfo.side);
				// writeByte keeps the low eight bits and readByte sign-extends, so an id of 200
				// loads back as -56; ids here must stay within -128 to 127 to round-trip.
				out.writeByte(fertilizerInfo.id);
				out.writeShort(fertilizerInfo.category);
				out.writeUTF(fertilizerInfo.name);
				out.writeByte(fertilizerInfo.capacity);
				out.writeInt(fertilizerInfo.values[0]);
				out.writeInt(fertilizerInfo.values[1]);
				out.writeUTF(fertilizerInfo.extraText);
				out.writeShort(fertilizerInfo.bonus);
			}
			byte[] data = bytes.toByteArray();
			RandomUtil.saveRecord("GO_ListFertilizerInfo", data);
			out.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Each call counts as one answered request, so it belongs only to replies for types that
		// saveItemInfos asked for.
		pendingCount -= 1;
		updateDataStatus();
	}

	/**
	 * Special item layout: short count, then byte side, byte id, UTF name, UTF extra text and two
	 * ints per entry, with no category field; saveSpecialItemInfos writes the same order.
	 */
	public final void loadSpecialItemInfos()
	{
		if (specialItemInfos == null)
		{
			byte[] data;
			if ((data = RandomUtil.loadRecord("GO_ListSpecialItem")) == null)
				return;

			ByteArrayInputStream bytes = new ByteArrayInputStream(data);
			DataInputStream in = new DataInputStream(bytes);
			try
			{
				specialItemInfos = new Vector();
				int i = in.readShort();
				for (int j = 0; j < i; j++)
				{
					InfoPopup specialItemInfo;
					(specialItemInfo = new InfoPopup()).side = in.readByte();
					specialItemInfo.id = in.readByte();
					specialItemInfo.name = in.readUTF();
					specialItemInfo.extraText = in.readUTF();
					specialItemInfo.values[0] = in.readInt();
					specialItemInfo.values[1] = in.readInt();
					specialItemInfos.addElement(specialItemInfo);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same replace, save and count-down steps as saveFertilizerInfos, for type 6.
	 */
	public final void saveSpecialItemInfos(Vector infos)
	{
		if (specialItemInfos != null)
		{
			specialItemInfos.removeAllElements();
			specialItemInfos = null;
		}
		specialItemInfos = infos;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try
		{
			int i = infos.size();
			out.writeShort(i);
			for (int j = 0; j < i; j++)
			{
				InfoPopup specialItemInfo = (InfoPopup)infos.elementAt(j);
				out.writeByte(specialItemInfo.side);
				out.writeByte(specialItemInfo.id);
				out.writeUTF(specialItemInfo.name);
				out.writeUTF(specialItemInfo.extraText);
				out.writeInt(specialItemInfo.values[0]);
				out.writeInt(specialItemInfo.values[1]);
			}
			byte[] data = bytes.toByteArray();
			RandomUtil.saveRecord("GO_ListSpecialItem", data);
			out.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		pendingCount -= 1;
		updateDataStatus();
	}

	/**
	 * Toy layout: short count, then byte side, byte id, short category, UTF name, two ints and UTF
	 * extra text per entry.
	 */
	public final void loadToyInfos()
	{
		if (toyInfos == null)
		{
			byte[] data;
			if ((data = RandomUtil.loadRecord("GO_ListToyInfo")) == null)
				return;

			ByteArrayInputStream bytes = new ByteArrayInputStream(data);
			DataInputStream in = new DataInputStream(bytes);
			try
			{
				toyInfos = new Vector();
				int i = in.readShort();
				for (int j = 0; j < i; j++)
				{
					InfoPanel2 toyInfo;
					(toyInfo = new InfoPanel2()).side = in.readByte();
					toyInfo.id = in.readByte();
					toyInfo.category = in.readShort();
					toyInfo.name = in.readUTF();
					toyInfo.values[0] = in.readInt();
					toyInfo.values[1] = in.readInt();
					toyInfo.extraText = in.readUTF();
					toyInfos.addElement(toyInfo);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public final void saveToyInfos(Vector infos)
	{
		if (toyInfos != null)
		{
			toyInfos.removeAllElements();
			toyInfos = null;
		}
		toyInfos = infos;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try
		{
			int i = infos.size();
			out.writeShort(i);
			for (int j = 0; j < i; j++)
			{
				InfoPanel2 toyInfo = (InfoPanel2)infos.elementAt(j);
				out.writeByte(toyInfo.side);
				out.writeByte(toyInfo.id);
				out.writeShort(toyInfo.category);
				out.writeUTF(toyInfo.name);
				out.writeInt(toyInfo.values[0]);
				out.writeInt(toyInfo.values[1]);
				out.writeUTF(toyInfo.extraText);
			}
			byte[] data = bytes.toByteArray();
			RandomUtil.saveRecord("GO_ListToyInfo", data);
			out.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		pendingCount -= 1;
		updateDataStatus();
	}

	/**
	 * Animal layout puts the name right after the id and adds capacity, level, duration, quality
	 * and category after the two ints. addItem copies capacity into maxX of new animals.
	 */
	public final void loadAnimalInfos()
	{
		if (animalInfos == null)
		{
			byte[] data;
			if ((data = RandomUtil.loadRecord("GO_ListAnimalInfo")) == null)
				return;

			ByteArrayInputStream bytes = new ByteArrayInputStream(data);
			DataInputStream in = new DataInputStream(bytes);
			try
			{
				animalInfos = new Vector();
				int i = in.readShort();
				for (int j = 0; j < i; j++)
				{
					AnimalInfo animalInfo;
					(animalInfo = new AnimalInfo()).side = in.readByte();
					animalInfo.id = in.readByte();
					animalInfo.name = in.readUTF();
					animalInfo.values[0] = in.readInt();
					animalInfo.values[1] = in.readInt();
					animalInfo.capacity = in.readShort();
					animalInfo.level = in.readByte();
					animalInfo.duration = in.readShort();
					animalInfo.quality = in.readByte();
					animalInfo.category = in.readByte();
					animalInfo.extraText = in.readUTF();
					animalInfos.addElement(animalInfo);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public final void saveAnimalInfos(Vector infos)
	{
		if (animalInfos != null)
		{
			animalInfos.removeAllElements();
			animalInfos = null;
		}
		animalInfos = infos;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try
		{
			int i = infos.size();
			out.writeShort(i);
			for (int j = 0; j < i; j++)
			{
				AnimalInfo animalInfo = (AnimalInfo)infos.elementAt(j);
				out.writeByte(animalInfo.side);
				out.writeByte(animalInfo.id);
				out.writeUTF(animalInfo.name);
				out.writeInt(animalInfo.values[0]);
				out.writeInt(animalInfo.values[1]);
				out.writeShort(animalInfo.capacity);
				out.writeByte(animalInfo.level);
				out.writeShort(animalInfo.duration);
				out.writeByte(animalInfo.quality);
				out.writeByte(animalInfo.category);
				out.writeUTF(animalInfo.extraText);
			}
			byte[] data = bytes.toByteArray();
			RandomUtil.saveRecord("GO_ListAnimalInfo", data);
			out.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		pendingCount -= 1;
		updateDataStatus();
	}

	/**
	 * Pot entries use a short id, so pot ids up to 32767 round-trip, and carry three short fields
	 * between the two ints and the extra text.
	 */
	public final void loadPotInfos()
	{
		if (potInfos == null)
		{
			byte[] data;
			if ((data = RandomUtil.loadRecord("GO_ListPotInfo")) == null)
				return;

			ByteArrayInputStream bytes = new ByteArrayInputStream(data);
			DataInputStream in = new DataInputStream(bytes);
			try
			{
				potInfos = new Vector();
				int i = in.readShort();
				for (int j = 0; j < i; j++)
				{
					StatsInfoPanel potInfo;
					(potInfo = new StatsInfoPanel()).side = in.readByte();
					potInfo.id = in.readShort();
					potInfo.name = in.readUTF();
					potInfo.category = in.readShort();
					potInfo.values[0] = in.readInt();
					potInfo.values[1] = in.readInt();
					potInfo.stealPercent = in.readShort();
					potInfo.growthPercent = in.readShort();
					potInfo.goldPercent = in.readShort();
					potInfo.extraText = in.readUTF();
					potInfos.addElement(potInfo);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public final void savePotInfos(Vector infos)
	{
		if (potInfos != null)
		{
			potInfos.removeAllElements();
			potInfos = null;
		}
		potInfos = infos;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try
		{
			int i = infos.size();
			out.writeShort(infos.size());
			for (int j = 0; j < i; j++)
			{
				StatsInfoPanel potInfo = (StatsInfoPanel)infos.elementAt(j);
				out.writeByte(potInfo.side);
				out.writeShort(potInfo.id);
				out.writeUTF(potInfo.name);
				out.writeShort(potInfo.category);
				out.writeInt(potInfo.values[0]);
				out.writeInt(potInfo.values[1]);
				out.writeShort(potInfo.stealPercent);
				out.writeShort(potInfo.growthPercent);
				out.writeShort(potInfo.goldPercent);
				out.writeUTF(potInfo.extraText);
			}
			byte[] data = bytes.toByteArray();
			RandomUtil.saveRecord("GO_ListPotInfo", data);
			out.close();
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		pendingCount -= 1;
		updateDataStatus();
	}

	/**
	 * The longest layout; level and sellPrice are ints, stage is a byte and the other numbers are
	 * shorts. addItem copies level, limit, output and duration into new flower items, while
	 * sortItems copies only the name.
	 */
	public final void loadFlowerInfos()
	{
		if (flowerInfos == null)
		{
			byte[] data;
			if ((data = RandomUtil.loadRecord("GO_ListFlowerInfo")) == null)
				return;

			ByteArrayInputStream bytes = new ByteArrayInputStream(data);
			DataInputStream in = new DataInputStream(bytes);
			try
			{
				flowerInfos = new Vector();
				int i = in.readShort();
				for (int j = 0; j < i; j++)
				{
					FlowerInfo flowerInfo;
					(flowerInfo = new FlowerInfo()).side = in.readByte();
					flowerInfo.id = in.readShort();
					flowerInfo.name = in.readUTF();
					flowerInfo.category = in.readShort();
					flowerInfo.capacity = in.readShort();
					flowerInfo.values[0] = in.readInt();
					flowerInfo.values[1] = in.readInt();
					flowerInfo.duration = in.readShort();
					flowerInfo.limit = in.readShort();
					flowerInfo.level = in.readInt();
					flowerInfo.bonus = in.readShort();
					flowerInfo.sellPrice = in.readInt();
					flowerInfo.output = in.readShort();
					flowerInfo.stage = in.readByte();
					flowerInfo.reward = in.readShort();
					flowerInfo.extraText = in.readUTF();
					flowerInfo.score = in.readShort();
					flowerInfos.addElement(flowerInfo);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public final void saveFlowerInfos(Vector infos)
	{
		if (flowerInfos != null)
		{
			flowerInfos.removeAllElements();
			flowerInfos = null;
		}
		flowerInfos = infos;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try
		{
			out.writeShort(infos.size());
			for (int i = 0; i < infos.size(); i++)
			{
				FlowerInfo flowerInfo = (FlowerInfo)infos.elementAt(i);
				out.writeByte(flowerInfo.side);
				out.writeShort(flowerInfo.id);
				out.writeUTF(flowerInfo.name);
				out.writeShort(flowerInfo.category);
				out.writeShort(flowerInfo.capacity);
				out.writeInt(flowerInfo.values[0]);
				out.writeInt(flowerInfo.values[1]);
				out.writeShort(flowerInfo.duration);
				out.writeShort(flowerInfo.limit);
				out.writeInt(flowerInfo.level);
				out.writeShort(flowerInfo.bonus);
				out.writeInt(flowerInfo.sellPrice);
				out.writeShort(flowerInfo.output);
				out.writeByte(flowerInfo.stage);
				out.writeShort(flowerInfo.reward);
				out.writeUTF(flowerInfo.extraText);
				out.writeShort(flowerInfo.score);
			}
			byte[] data = bytes.toByteArray();
			RandomUtil.saveRecord("GO_ListFlowerInfo", data);
			out.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		pendingCount -= 1;
		updateDataStatus();
	}

	/**
	 * Worm layout: byte side, byte id, short category, UTF name, two ints, byte level and UTF
	 * extra text.
	 */
	public final void loadWormInfos()
	{
		if (wormInfos == null)
		{
			byte[] data;
			if ((data = RandomUtil.loadRecord("GO_ListWormInfo")) == null)
				return;

			ByteArrayInputStream bytes = new ByteArrayInputStream(data);
			DataInputStream in = new DataInputStream(bytes);
			try
			{
				wormInfos = new Vector();
				int i = in.readShort();
				for (int j = 0; j < i; j++)
				{
					ItemInfoPanel wormInfo;
					(wormInfo = new ItemInfoPanel()).side = in.readByte();
					wormInfo.id = in.readByte();
					wormInfo.category = in.readShort();
					wormInfo.name = in.readUTF();
					wormInfo.values[0] = in.readInt();
					wormInfo.values[1] = in.readInt();
					wormInfo.level = in.readByte();
					wormInfo.extraText = in.readUTF();
					wormInfos.addElement(wormInfo);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Avatar entries use a short id and a short category, then UTF name, two ints and UTF extra
	 * text.
	 */
	public final void loadAvatarInfos()
	{
		if (avatarInfos == null)
		{
			byte[] data;
			if ((data = RandomUtil.loadRecord("GO_ListAvatarInfo")) == null)
				return;

			ByteArrayInputStream bytes = new ByteArrayInputStream(data);
			DataInputStream in = new DataInputStream(bytes);
			try
			{
				avatarInfos = new Vector();
				int i = in.readShort();
				for (int j = 0; j < i; j++)
				{
					InfoPanel avatarInfo;
					(avatarInfo = new InfoPanel()).side = in.readByte();
					avatarInfo.id = in.readShort();
					avatarInfo.category = in.readShort();
					avatarInfo.name = in.readUTF();
					avatarInfo.values[0] = in.readInt();
					avatarInfo.values[1] = in.readInt();
					avatarInfo.extraText = in.readUTF();
					avatarInfos.addElement(avatarInfo);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public final void saveAvatarInfos(Vector infos)
	{
		if (avatarInfos != null)
		{
			avatarInfos.removeAllElements();
			avatarInfos = null;
		}
		avatarInfos = infos;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try
		{
			int i = infos.size();
			out.writeShort(i);
			for (int j = 0; j < i; j++)
			{
				InfoPanel avatarInfo = (InfoPanel)infos.elementAt(j);
				out.writeByte(avatarInfo.side);
				out.writeShort(avatarInfo.id);
				out.writeShort(avatarInfo.category);
				out.writeUTF(avatarInfo.name);
				out.writeInt(avatarInfo.values[0]);
				out.writeInt(avatarInfo.values[1]);
				out.writeUTF(avatarInfo.extraText);
			}
			byte[] data = bytes.toByteArray();
			RandomUtil.saveRecord("GO_ListAvatarInfo", data);
			out.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		pendingCount -= 1;
		updateDataStatus();
	}

	/**
	 * Mirror of loadWormInfos; id and level are bytes, so values outside -128 to 127 do not
	 * round-trip.
	 */
	public final void saveWormInfos(Vector infos)
	{
		if (wormInfos != null)
		{
			wormInfos.removeAllElements();
			wormInfos = null;
		}
		wormInfos = infos;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try
		{
			int i = infos.size();
			out.writeShort(i);
			for (int j = 0; j < i; j++)
			{
				ItemInfoPanel wormInfo = (ItemInfoPanel)infos.elementAt(j);
				out.writeByte(wormInfo.side);
				out.writeByte(wormInfo.id);
				out.writeShort(wormInfo.category);
				out.writeUTF(wormInfo.name);
				out.writeInt(wormInfo.values[0]);
				out.writeInt(wormInfo.values[1]);
				out.writeByte(wormInfo.level);
				out.writeUTF(wormInfo.extraText);
			}
			byte[] data = bytes.toByteArray();
			RandomUtil.saveRecord("GO_ListWormInfo", data);
			out.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		pendingCount -= 1;
		updateDataStatus();
	}

	/**
	 * Builds the item object for a type: the per-type class for 0 to 7, CurrencyCell for -1 and a
	 * plain Item otherwise. It then sets type, id and quantity and names the item from the
	 * matching catalog if any. Type -1 and unknown types find no catalog, so their name is left as
	 * the constructor set it.
	 */
	public static Item createItem(int type, int id, int quantity)
	{
		Item item;
		switch (type)
		{
		case 0:
			item = new FlowerItem();
			break;
		case 1:
			item = new FishingSpot();
			break;
		case 2:
			item = new WanderingCharacter(id);
			break;
		case 3:
			item = new PointerMarker();
			break;
		case 4:
			item = new CursorSprite();
			break;
		case 5:
			item = new FertilizerItem();
			break;
		case 6:
			item = new Item();
			break;
		case 7:
			item = new AvatarItem();
			break;
		case -1:
			item = new CurrencyCell(quantity, id);
			break;
		default:
			item = new Item();
			break;
		}
		// Set after construction, so these three fields override whatever the constructor stored.
		// The type is narrowed to a byte, so a value outside -128 to 127 wraps.
		item.type = ((byte)type);
		item.id = id;
		item.quantity = quantity;
		InfoPopup info;
		if ((info = instance.findItemInfo(item.id, item.type)) != null)
		{
			item.name = info.name;
		}
		return item;
	}

	/**
	 * Deletes nine header records, "GO_ItemType0" to "GO_ItemType8", eight catalog records and
	 * eighteen big image records, 0 to 17. The next saveItemInfos and loadBigImages then find
	 * nothing stored and request everything. Only the header deletes are caught one by one; an
	 * exception from a later delete skips the rest, the flag resets and the message, and the
	 * method returns quietly. Catalogs already in memory are not touched.
	 */
	public static void clearAllData()
	{
		try
		{
			for (int i = 0; i < 9; i++)
			{
				try
				{
					RandomUtil.deleteRecord((new StringBuffer()).append("GO_ItemType").append(i).toString());
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			RandomUtil.deleteRecord("GO_ListFertilizerInfo");
			RandomUtil.deleteRecord("GO_ListSpecialItem");
			RandomUtil.deleteRecord("GO_ListToyInfo");
			RandomUtil.deleteRecord("GO_ListAnimalInfo");
			RandomUtil.deleteRecord("GO_ListWormInfo");
			RandomUtil.deleteRecord("GO_ListPotInfo");
			RandomUtil.deleteRecord("GO_ListFlowerInfo");
			RandomUtil.deleteRecord("GO_ListAvatarInfo");
			for (int i = 0; i <= 17; i++)
			{
				RandomUtil.deleteRecord((new StringBuffer()).append("GO_BigImg").append(i).toString());
			}
			// Back to false, which lets dispose run its pass again.
			released = false;
			ResourceBank.loaded = false;
			GameCanvas.showMessage("Xóa dữ liệu thành công !");
			return;
		}
		catch (Exception e)
		{
			return;
		}
	}

	/**
	 * Record "GO_BigImg" plus index holds short width, short height, int byte count and the image
	 * bytes, as saveBigImage writes them. Returns null when the record is missing or its header
	 * cannot be read.
	 */
	private static ImageData loadBigImage(short index)
	{
		byte[] data;
		if ((data = RandomUtil.loadRecord((new StringBuffer()).append("GO_BigImg").append(index).toString())) == null)
			return null;

		ByteArrayInputStream bytes = new ByteArrayInputStream(data);
		DataInputStream in = new DataInputStream(bytes);
		try
		{
			ImageData imageData;
			(imageData = new ImageData()).width = in.readShort();
			imageData.height = in.readShort();
			int count = in.readInt();
			imageData.imageBytes = new byte[count];
			in.read(imageData.imageBytes);
			return imageData;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * Call only after loadBigImages has sized the array. A slot whose image has not yet arrived is
	 * null, and reading image from it throws NullPointerException.
	 */
	public final Image getBigImage(int index)
	{
		if (index >= 0 && index < bigImages.length)
			return bigImages[index].image;
		return null;
	}

	/**
	 * Stores the image in the slot given by its width field, decodes it and saves it under
	 * "GO_BigImg" plus that number, then counts it off pendingCount. The width must be a valid
	 * slot of the array loadBigImages made, such as 0 to 17 for eighteen requested images, or the
	 * first line throws before the count goes down.
	 */
	public final void saveBigImage(ImageData imageData)
	{
		bigImages[imageData.width] = imageData;
		imageData.decode();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try
		{
			out.writeShort(imageData.width);
			out.writeShort(imageData.height);
			out.writeInt(imageData.imageBytes.length);
			out.write(imageData.imageBytes);
			byte[] data = bytes.toByteArray();
			RandomUtil.saveRecord((new StringBuffer()).append("GO_BigImg").append(imageData.width).toString(), data);
			out.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		pendingCount -= 1;
		updateBigImageStatus();
	}

	/**
	 * Sizes bigImages to the request list. For each entry it reuses the stored image when the
	 * heights match, or asks the server for it and counts it in pendingCount. The width field is
	 * the image number sent to requestBigImage and used by saveBigImage as the slot. The list is
	 * therefore expected to hold image k at position k, so that cached and downloaded images land
	 * in the same slots.
	 */
	public final void loadBigImages(Vector images)
	{
		bigImages = new ImageData[images.size()];
		pendingCount = 0;
		int j = bigImages.length;
		for (int k = 0; k < j; k++)
		{
			ImageData requested;
			ImageData stored;
			if ((stored = loadBigImage((requested = (ImageData)images.elementAt(k)).width)) != null && stored.height == requested.height)
			{
				bigImages[k] = stored;
				stored.decode();
			}
			else
			{
				FarmController.getInstance().requestBigImage(requested.width);
				pendingCount += 1;
			}
		}
		RandomUtil.clearVector(images);
		// Example: eighteen requested images with two out of date leave pendingCount at 2; the
		// second saveBigImage brings it to 0 and requestBigImages is sent. With none out of date,
		// it is sent from here at once.
		updateBigImageStatus();
	}

	private static void updateBigImageStatus()
	{
		if (pendingCount == 0)
			FarmController.getInstance().requestBigImages();
	}

	/**
	 * Drops six of the cached lists. searchResults, thiefRanking, craneRanking and fameRanking are
	 * kept.
	 */
	public final void clearCaches()
	{
		tycoonRanking = null;
		landlordRanking = null;
		levelRanking = null;
		masterRanking = null;
		friendList = null;
		diaryEntries = null;
	}
}
