# WLST functions that RehydratorImpl calls to place the OHS instances of a domain on their
# machines, and to start, stop and check them. Numbers are returned as 1 (yes) and 0 (no).


def createMachine(machineInstanceMap):
    """Offline, between readDomain and updateDomain: creates each machine the domain lacks."""
    for machine in machineInstanceMap.keys():
        try:
            cd('/Machine/' + machine)
        except:
            cd('/')
            create(machine, 'Machine')


def retargetOHSInstance(machineInstanceMap):
    """Offline: makes each machine the machine of the OHS instance it maps to."""
    for machine in machineInstanceMap.keys():
        cd('/SystemComponent/' + machineInstanceMap[machine])
        set('Machine', machine)


def isMachineEntryCreated(machine):
    """Online, after connect."""
    if getMBean('/Machines/' + machine) is None:
        return 0
    return 1


def isOHSInstanceRunning(instance):
    """Online, after connect."""
    if state(instance, 'SystemComponent') == 'RUNNING':
        return 1
    return 0


def startOHSInstance(instance):
    """Online, after connect."""
    start(instance, 'SystemComponent')


def stopOHSInstance(instance):
    """Online, after connect."""
    shutdown(instance, 'SystemComponent', force='true')
